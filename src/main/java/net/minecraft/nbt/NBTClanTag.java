/*
 * Holds a player's clan index, clan name and relation, kept under the key "clanTag" in an entity's
 * NBT data, where the clan tag renderer reads it back. The index is fixed at construction, while
 * the name and relation can be changed through the setters. The write and read hooks have empty
 * bodies, so nothing is put into or taken out of the stream.
 */
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import org.zalvetro.clantag.side.client.EnumRelation;

public class NBTClanTag extends NBTBase {
    /**
     * Key that RenderPlayerHandler passes to the entity data lookup; storing and reading the tag
     * must use the same string.
     */
    public static final String KEY_NAME = "clanTag";

    /**
     * Used by the renderer to fetch the clan icon from ClanManager.
     */
    private final int index;
    private String name;
    private EnumRelation relation;

    public NBTClanTag(int index, String name, EnumRelation relation) {
        this.index = index;
        this.name = name;
        this.relation = relation;
    }

    public int getIndex() {
        return this.index;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public EnumRelation getRelation() {
        return this.relation;
    }

    public void setRelation(EnumRelation relation) {
        this.relation = relation;
    }

    void func_74734_a(DataOutput output) throws IOException {
    }

    void func_152446_a(DataInput input, int count, NBTSizeTracker tracker) throws IOException {
    }

    @Override
    public String toString() {
        return "NBTClanTag[index=" + this.index + ", name-" + this.name + ", relation=" + this.relation + "]";
    }

    public byte func_74732_a() {
        return 0;
    }

    public NBTBase func_74737_b() {
        return null;
    }

}
