/*
 * Replaces the special rendering (the name tag) above other players with a tag that can add a clan
 * line, a clan icon and a translucent dark background. For every player the event is cancelled, so
 * the default tag never draws, even when this handler draws nothing. A tag is drawn only if
 * isRenderable passes and the player is within a squared-distance limit. If the stalker_core mod
 * is loaded, players related as BROTHERHOOD or ALLY are seen from vanilla range and through walls,
 * and all others only within 8 blocks with depth testing. Without that mod, vanilla sneak and
 * normal ranges apply. Text and icon are drawn twice: first a faint pass, then an opaque pass
 * after depth testing is restored.
 */
package org.zalvetro.clantag.side.client.event;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RendererLivingEntity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTClanTag;
import net.minecraft.util.EnumChatFormatting;
import net.minecraftforge.client.event.RenderLivingEvent;

import org.lwjgl.opengl.GL11;
import org.zalvetro.clantag.side.client.ClanManager;
import org.zalvetro.clantag.side.client.EnumRelation;
import org.zalvetro.clantag.side.client.icon.ClanIcon;

public class RenderPlayerHandler {
    /**
     * Evaluated once at class load, so the mode cannot change while the game runs.
     */
    private static final boolean STALKER_MODE = Loader.isModLoaded("stalker_core");

    /**
     * Same factor vanilla name tags use (1.6/60); it turns font pixels into world units.
     */
    private static final float SCALE = 0.02666667F;
    private static final String ENEMY = "Враг";
    private static final String ALLY = "Союзник";

    /**
     * Ranges are squared so they can be compared directly with the squared entity distance, with
     * no square root needed.
     */
    private static final float MOJANG_NAME_TAG_SNEAK_RENDER_DISTANCE_SQ = RendererLivingEntity.NAME_TAG_RANGE_SNEAK * RendererLivingEntity.NAME_TAG_RANGE_SNEAK;
    private static final float MOJANG_NAME_TAG_RENDER_DISTANCE_SQ = RendererLivingEntity.NAME_TAG_RANGE * RendererLivingEntity.NAME_TAG_RANGE;
    private static final float FRIENDLY_NAME_TAG_RENDER_DISTANCE_SQ = MOJANG_NAME_TAG_RENDER_DISTANCE_SQ;
    /**
     * 64 is 8 squared, so in stalker mode non-friendly tags show only within 8 blocks.
     */
    private static final float ENEMY_NAME_TAG_RENDER_DISTANCE_SQ = 64.0F;

    @SubscribeEvent
    public void onRenderLiving(RenderLivingEvent.Specials.Pre event) {
        // Проверяем, является ли сущность игроком
        if (event.entity instanceof EntityPlayer) {
            EntityLivingBase entity = event.entity;
            // Threshold 0.1 lets the faint passes through the alpha test: 0x20 alpha is 32/255,
            // about 0.125. The call runs before the renderability check, so it applies even when
            // no tag is drawn.
            GL11.glAlphaFunc(GL11.GL_GREATER, 0.1F);
            // Проверяем, нужно ли рисовать тег этого игрока
            if (isRenderable(entity)) {
                // Координата по высоте для нашего тега
                double posY = event.y + entity.field_70131_O + 0.5D;
                // Если игрок спит
                if (entity.func_70608_bn()) {
                    // Поднимаем наш текст ещё выше
                    posY += 0.15D;
                }
                // Расстояние до игрока в квадрате
                double distanceSqToEntity = entity.func_70068_e(RenderManager.field_78727_a.field_78734_h);
                // Получаем тег клана
                NBTClanTag clanTag = (NBTClanTag) entity.getEntityData().func_74781_a(NBTClanTag.KEY_NAME);

                // Игрок из нашего клана или из союзного
                boolean friendly = clanTag != null && (clanTag.getRelation() == EnumRelation.BROTHERHOOD || clanTag.getRelation() == EnumRelation.ALLY);

                // Вариант для Stalker
                float distanceSq;
                // Example: in stalker mode a player with no tag is not friendly and gets 64, so
                // one 10 blocks away (distance squared 100) shows no tag.
                if (STALKER_MODE) {
                    if (friendly) {
                        distanceSq = FRIENDLY_NAME_TAG_RENDER_DISTANCE_SQ;
                    } else {
                        distanceSq = ENEMY_NAME_TAG_RENDER_DISTANCE_SQ;
                    }
                // Как у нативного Mojang
                } else {
                    // Если игрок крадётся
                    if (entity.func_70093_af()) {
                        // A sneaking player uses vanilla's shorter sneak range.
                        distanceSq = MOJANG_NAME_TAG_SNEAK_RENDER_DISTANCE_SQ;
                    } else {
                        distanceSq = MOJANG_NAME_TAG_RENDER_DISTANCE_SQ;
                    }
                }
                // Если расстояние до игрока подходит для рендера
                if (distanceSqToEntity < distanceSq) {
                    // Рендерер текста
                    FontRenderer fontRenderer = RenderManager.field_78727_a.func_78716_a();
                    // Ник игрока
                    String name = entity.func_145748_c_().func_150254_d();
                    // Размер ника игрока
                    int nameLength = fontRenderer.func_78256_a(name);

                    // Вмешиваемся в рендер
                    GL11.glPushMatrix();
                    // Передвигаем рендер на позицию игрока
                    GL11.glTranslatef((float) event.x, (float) posY, (float) event.z);
                    GL11.glNormal3f(0.0F, 1.0F, 0.0F);
                    // Поворот текста
                    GL11.glRotatef(-RenderManager.field_78727_a.field_78735_i, 0.0F, 1.0F, 0.0F);
                    // Yaw is applied first and pitch second, so the flat text faces the camera.
                    GL11.glRotatef(RenderManager.field_78727_a.field_78732_j, 1.0F, 0.0F, 0.0F);
                    // Scale to the text
                    GL11.glScalef(-SCALE, -SCALE, SCALE);
                    // Turned off so world lighting does not shade the text; turned back on before
                    // the matrix is popped.
                    GL11.glDisable(GL11.GL_LIGHTING);
                    // Вариант для Stalker
                    if (STALKER_MODE) {
                        // Не записываем глубину
                        GL11.glDepthMask(false);
                        // Если союзник
                        if (friendly) {
                            // Friendly tags show through walls in stalker mode.
                            GL11.glDisable(GL11.GL_DEPTH_TEST);
                        // Если враг
                        } else {
                            // Enemy tags in stalker mode are hidden by blocks in both passes.
                            GL11.glEnable(GL11.GL_DEPTH_TEST);
                        }
                    // Вариант для Mojang
                    } else {
                        // Будем писать текст поверх всего
                        GL11.glDisable(GL11.GL_DEPTH_TEST);
                    }
                    // Blending with source alpha makes the 0.25 background and the 0x20 text
                    // translucent; the alpha channel itself is written as the source alpha.
                    GL11.glEnable(GL11.GL_BLEND);
                    OpenGlHelper.func_148821_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
                    // Shared global tessellator, used by drawRect and drawIcon.
                    Tessellator tessellator = Tessellator.field_78398_a;
                    // Чтобы рисовать сплошной цвет, как прямоугольник, в background
                    GL11.glDisable(GL11.GL_TEXTURE_2D);
                    // Если у игрока есть тег клана
                    if (clanTag != null) {
                        // Значок клана
                        ClanIcon icon = ClanManager.getInstance().getIcon(clanTag.getIndex());
                        // Текст тега клана
                        String clan = String.format("%s[%s]", EnumChatFormatting.BOLD, STALKER_MODE ? (friendly ? ALLY : ENEMY) : clanTag.getName());
                        // Отношение к клану
                        EnumRelation relation = clanTag.getRelation();
                        // Ширина тега клана
                        int clanLength = fontRenderer.func_78256_a(clan);
                        // Будем заранее вычислять, чтобы понимать правильный размер фона текста
                        int formWidth = Math.max(nameLength, clanLength);
                        // Two text lines tall. With a font height of 9 this gives 18, so with
                        // formMaxY 8 the box spans y -10 to 8.
                        int formHeight = (fontRenderer.field_78288_b * 2);
                        // Centres the box on x 0; a width of 50 gives -25.
                        int formPosX = -formWidth / 2;
                        int formMaxY = 8;
                        // Если значок загружен
                        boolean showIcon = icon != null && icon.isLoaded();
                        // Рисуем background
                        GL11.glColor4f(0.0F, 0.0F, 0.0F, 0.25F);
                        // Widened on the left by 18 when an icon is shown, leaving room for the
                        // 16-pixel icon, or by 1 otherwise, plus 1 more on the right. Example:
                        // width 50 with an icon gives x from -43 and a width of 69.
                        drawRect(
                                tessellator,
                                formPosX - (showIcon ? 18 : 1),
                                formMaxY - formHeight,
                                formWidth + (showIcon ? 18 : 1) + 1, formHeight
                        );
                        // Re-enabled after the untextured background because the font draws from a
                        // glyph texture.
                        GL11.glEnable(GL11.GL_TEXTURE_2D);
                        // Определяем X координату для названия клана и для ника игрока
                        int posXClan = formPosX + (formWidth - clanLength) / 2;
                        // Centres the shorter line within the box. A name 30 wide in a box 50 wide
                        // gives -25 + 10 = -15.
                        int posXName = formPosX + (formWidth - nameLength) / 2;
                        // Тег клана над ником, кроме нейтральных в Stalker
                        if (!STALKER_MODE || relation != EnumRelation.NEUTRAL) {
                            // Первый раз рисуем полупрозрачный вариант, цвет определит отношение к клану
                            drawString(fontRenderer, clan, posXClan, -9, relation.red, relation.green, relation.blue, 0.1254902F);
                            drawString(fontRenderer, name, posXName, 0, 0x20FFFFFF);
                         // Нейтральный в Stalker: только ник
                        } else {
                            // A neutral player in stalker mode gets only the name, at y -5 inside
                            // the two-line box.
                            drawString(fontRenderer, name, posXName, -5, 0x20FFFFFF);
                        }
                        // Рисуем значок
                        if (showIcon) {
                            // glColor tints the icon texture; 0.25 alpha makes the first pass
                            // faint.
                            GL11.glColor4f(1.0F, 1.0F, 1.0F, 0.25F);
                            // The icon sits inside the 18-pixel left widening, 1 pixel below the
                            // top of the box.
                            drawIcon(tessellator, icon, formPosX - 17, formMaxY - formHeight + 1, 16);
                        }
                        // Продолжаем рисовать
                        if (STALKER_MODE) {
                            // Restores depth testing where it was turned off, so the opaque pass
                            // is hidden behind blocks. For stalker-mode enemies it is still on.
                            if (friendly) {
                                GL11.glEnable(GL11.GL_DEPTH_TEST);
                            }
                        } else {
                            GL11.glEnable(GL11.GL_DEPTH_TEST);
                        }
                        // Depth writes were turned off only in stalker mode, but are turned back
                        // on in every case before the opaque pass.
                        GL11.glDepthMask(true);
                        // Тег клана над ником, кроме нейтральных в Stalker
                        if (!STALKER_MODE || relation != EnumRelation.NEUTRAL) {
                            // Второй раз рисуем видимый вариант
                            drawString(fontRenderer, clan, posXClan, -9, relation.red, relation.green, relation.blue, 1.0F);
                            // -1 is 0xFFFFFFFF, opaque white.
                            drawString(fontRenderer, name, posXName, 0, -1);
                         // Нейтральный в Stalker: только ник
                        } else {
                            drawString(fontRenderer, name, posXName, -5, -1);
                        }
                        // Рисуем значок
                        if (showIcon) {
                            // Full alpha for the icon's opaque pass.
                            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                            drawIcon(tessellator, icon, formPosX - 17, formMaxY - formHeight + 1, 16);
                        }
                    // Если у игрока нет тега клана
                    } else {
                        // With no clan tag the box is a single line high and sized to the name
                        // alone.
                        int formWidth = nameLength;
                        int formHeight = fontRenderer.field_78288_b;
                        int formPosX = -formWidth / 2;
                        int formMaxY = 8;
                        // Рисуем background
                        GL11.glColor4f(0.0F, 0.0F, 0.0F, 0.25F);
                        // Example: a name 40 wide gives x from -21, a width of 41 and, with a font
                        // height of 9, y from -1 to 8.
                        drawRect(tessellator, formPosX - 1, formMaxY - formHeight, formWidth + 1, formHeight);
                        GL11.glEnable(GL11.GL_TEXTURE_2D);
                        // Рисуем полупрозрачный ник игрока
                        drawString(fontRenderer, name, formPosX + (formWidth - nameLength) / 2, 0, 0x20FFFFFF);
                        // Продолжаем рисовать
                        if (STALKER_MODE) {
                            // Same depth restore as in the clan branch, for the opaque name pass.
                            if (friendly) {
                                GL11.glEnable(GL11.GL_DEPTH_TEST);
                            }
                        } else {
                            GL11.glEnable(GL11.GL_DEPTH_TEST);
                        }
                        GL11.glDepthMask(true);
                        // А тут рисуем видимый вариант
                        drawString(fontRenderer, name, formPosX + (formWidth - nameLength) / 2, 0, -1);
                    }
                    // Restores the state changed above before popping the matrix; texturing stays
                    // enabled, as on entry.
                    GL11.glEnable(GL11.GL_LIGHTING);
                    GL11.glDisable(GL11.GL_BLEND);
                    GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                    GL11.glPopMatrix();
                }
            }
            // Полная замена рендерера
            event.setCanceled(true);
        }
    }

    /**
     * Draws an untextured quad that takes its color from the current glColor, because no
     * per-vertex color is set.
     */
    private void drawRect(Tessellator tessellator, int xPos, int yPos, int width, int height) {
        tessellator.func_78382_b();
        tessellator.func_78377_a(xPos, yPos, 0.0D);
        tessellator.func_78377_a(xPos, yPos + height, 0.0D);
        tessellator.func_78377_a(xPos + width, yPos + height, 0.0D);
        tessellator.func_78377_a(xPos + width, yPos, 0.0D);
        tessellator.func_78381_a();
    }

    /**
     * Binds the icon's texture and maps it across the full 0 to 1 UV range of a size-by-size
     * square.
     */
    private void drawIcon(Tessellator tessellator, ClanIcon icon, int xPos, int yPos, int size) {
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, icon.getTextureId());
        tessellator.func_78382_b();
        tessellator.func_78374_a(xPos, yPos, 0.0D, 0.0D, 0.0D);
        tessellator.func_78374_a(xPos, yPos + size, 0.0D, 0.0D, 1.0D);
        tessellator.func_78374_a(xPos + size, yPos + size, 0.0D, 1.0D, 1.0D);
        tessellator.func_78374_a(xPos + size, yPos, 0.0D, 1.0D, 0.0D);
        tessellator.func_78381_a();
    }

    /**
     * Packs float channels into an ARGB int, with each channel scaled to 0 to 255 and masked to 8
     * bits. Example: alpha 0.1254902 gives 32, or 0x20 in the top byte.
     */
    private void drawString(FontRenderer fontRenderer, String str, int xPos, int yPos, float red, float green, float blue, float alpha) {
        drawString(fontRenderer, str, xPos, yPos,
                ((0xFF & (int) (alpha * 255.0F)) << 24)
                + ((0xFF & (int) (red * 255.0F)) << 16)
                + ((0xFF & (int) (green * 255.0F)) << 8)
                + ((0xFF & (int) (blue * 255.0F)) << 0));
    }

    private void drawString(FontRenderer fontRenderer, String str, int xPos, int yPos, int color) {
        // Draws the string without a shadow.
        fontRenderer.func_78276_b(str, xPos, yPos, color);
    }

    /**
     * True only when the GUI is not hidden, the entity is not the viewer, the entity is not
     * invisible to the local player, and nothing is riding it.
     */
    private boolean isRenderable(EntityLivingBase entity) {
        return Minecraft.func_71382_s()
                && entity != RenderManager.field_78727_a.field_78734_h
                && !entity.func_98034_c(Minecraft.func_71410_x().field_71439_g)
                && entity.field_70153_n == null;
    }

}
