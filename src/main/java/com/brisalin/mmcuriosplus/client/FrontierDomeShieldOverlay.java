/*
 * Draws a translucent sphere and a line web around every player in the client world who wears a
 * Frontier Dome Projector in a Curios slot, after entities are rendered each frame. onRenderLevel
 * reads each projector's shield points and active flag, and feeds them to updateVisualState. That
 * method keeps a per-player DomeVisualState, detects break, form and hit transitions, and advances
 * their animations by elapsed game ticks. renderShield then turns that state into colour, alpha
 * and shape for renderSphere and renderSegmentedWeb. Both draw in the player's frame relative to
 * the camera. The state map is cleared whenever rendering cannot run.
 */
package com.brisalin.mmcuriosplus.client;

import com.brisalin.mmcuriosplus.MMCuriosPlus;
import com.brisalin.mmcuriosplus.item.FrontierDomeProjectorItem;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;

@Mod.EventBusSubscriber(modid = MMCuriosPlus.MODID, value = Dist.CLIENT)
public class FrontierDomeShieldOverlay {
    /**
     * Sphere radius in world units around the dome centre; the web lines are scaled from it by
     * segmentDepth.
     */
    private static final float SHIELD_RADIUS = 2.05F;
    /**
     * 18 latitude bands and 36 longitude steps give the sphere 10-degree cells.
     */
    private static final int LAT_STEPS = 18;
    private static final int LON_STEPS = 36;

    private static final int SEG_LAT_STEPS = 7;
    private static final int SEG_LON_STEPS = 10;
    /**
     * Largest fraction the web lines move in or out from the radius, here 18%.
     */
    private static final float SEG_SHIFT = 0.18F;

    /**
     * Per-tick animation rates: break takes 22 ticks, form 30 and a hit pulse 12 to go from 0 to
     * 1.
     */
    private static final float BREAK_ANIM_SPEED_PER_TICK = 1.0F / 22.0F;
    private static final float FORM_ANIM_SPEED_PER_TICK = 1.0F / 30.0F;
    private static final float HIT_ANIM_SPEED_PER_TICK = 1.0F / 12.0F;
    /**
     * Displayed charge falls by up to 0.80 points per tick and rises by up to 0.40, so drops show
     * faster than refills.
     */
    private static final float VISUAL_LOSS_SPEED_PER_TICK = 0.80F;
    private static final float VISUAL_GAIN_SPEED_PER_TICK = 0.40F;

    /**
     * One animation state per player UUID; it lives only on the client render thread and is pruned
     * every frame.
     */
    private static final Map<UUID, DomeVisualState> VISUAL_STATES = new HashMap<>();

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_ENTITIES) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();

        if (minecraft.f_91073_ == null || minecraft.f_91074_ == null || minecraft.f_91066_.f_92063_) {
            // With any of these checks failing, all states are dropped, so later animations
            // restart from a fresh state.
            VISUAL_STATES.clear();
            return;
        }

        Camera camera = minecraft.f_91063_.m_109153_();
        Vec3 cameraPos = camera.m_90583_();
        float partialTick = event.getPartialTick();

        // Drops states for UUIDs the level lookup no longer returns a player for, so the map
        // cannot grow with departed players.
        VISUAL_STATES.keySet().removeIf(uuid -> minecraft.f_91073_.m_46003_(uuid) == null);

        for (Player player : minecraft.f_91073_.m_6907_()) {
            ItemStack stack = findProjector(player);

            if (stack.m_41619_() || !(stack.m_41720_() instanceof FrontierDomeProjectorItem projector)) {
                // Removing the state on unequip means a later re-equip starts with
                // previousShieldActive false and previousShieldPoints 0, which counts as a fresh
                // formation.
                VISUAL_STATES.remove(player.m_20148_());
                continue;
            }

            float shieldPoints = projector.getShieldPoints(stack);
            boolean shieldActive = projector.isShieldActive(stack);

            DomeVisualState state = getVisualState(player);
            // Game time, not frame time, drives the animations, so they run at the same speed at
            // any frame rate.
            updateVisualState(state, shieldActive, shieldPoints, player.m_9236_().m_46467_());

            // An inactive shield is still drawn while a break, form or hit animation is running,
            // so the break can play out after the shield drops.
            if (!shieldActive && !state.breaking && !state.forming && !state.hitPulse) {
                continue;
            }

            renderShield(event.getPoseStack(), minecraft, camera, cameraPos, player, partialTick, state, shieldPoints, shieldActive);
        }
    }

    private static DomeVisualState getVisualState(Player player) {
        return VISUAL_STATES.computeIfAbsent(player.m_20148_(), uuid -> new DomeVisualState());
    }

    private static void updateVisualState(DomeVisualState state, boolean shieldActive, float shieldPoints, long gameTime) {
        // With game time 100 and a last update at 98, deltaTicks becomes 2 and every animation
        // advances two steps.
        int deltaTicks = 1;

        // The first update counts as one tick. A repeat update within the same game tick and a
        // backwards step in time count as none, so extra frames in one tick advance nothing.
        if (state.lastGameTime != Long.MIN_VALUE) {
            deltaTicks = Math.max(0, (int) (gameTime - state.lastGameTime));
        }

        state.lastGameTime = gameTime;

        boolean justBroke = state.previousShieldActive && !shieldActive;
        // Formation only counts when the last seen points were zero or less, so a shield that
        // turns back on with charge left shows no form animation.
        boolean justFormed = !state.previousShieldActive && shieldActive && state.previousShieldPoints <= 0.0F;
        // A drop of more than 0.05 points while active on both updates counts as a hit: 10.0 to
        // 9.9 triggers, 10.0 to 9.97 does not.
        boolean justHit = shieldActive && state.previousShieldActive
                && shieldPoints >= 0.0F
                && state.previousShieldPoints - shieldPoints > 0.05F;

        if (justBroke) {
            state.breaking = true;
            state.breakProgress = 0.0F;
            state.forming = false;
            state.formProgress = 0.0F;
            state.hitPulse = false;
            state.hitProgress = 0.0F;
        }

        if (justFormed) {
            state.forming = true;
            state.formProgress = 0.0F;
            state.breaking = false;
            // Setting breakProgress to 1 ends any break still playing, so forming takes over at
            // once.
            state.breakProgress = 1.0F;
        }

        if (justHit) {
            state.hitPulse = true;
            state.hitProgress = 0.0F;
        }

        // Progress advances in the same update as detection, so a break seen on a new tick starts
        // at 1/22, not 0.
        if (state.breaking) {
            state.breakProgress = Math.min(1.0F, state.breakProgress + BREAK_ANIM_SPEED_PER_TICK * deltaTicks);

            if (state.breakProgress >= 1.0F) {
                state.breaking = false;
            }
        }

        if (state.forming) {
            state.formProgress = Math.min(1.0F, state.formProgress + FORM_ANIM_SPEED_PER_TICK * deltaTicks);

            if (state.formProgress >= 1.0F) {
                state.forming = false;
            }
        }

        if (state.hitPulse) {
            state.hitProgress = Math.min(1.0F, state.hitProgress + HIT_ANIM_SPEED_PER_TICK * deltaTicks);

            if (state.hitProgress >= 1.0F) {
                state.hitPulse = false;
            }
        }

        // MAX_SHIELD is the full-charge reference; renderShield divides by the same MAX_SHIELD for
        // visibleCharge.
        float targetVisualShield = clamp(shieldPoints, 0.0F, FrontierDomeProjectorItem.MAX_SHIELD);

        // Drain and refill the displayed charge gradually instead of jumping
        if (targetVisualShield < state.visualShieldPoints) {
            // Example: displayed 10, target 5, two ticks: max(5, 10 - 1.6) gives 8.4, reaching 5
            // over the next few ticks.
            state.visualShieldPoints = Math.max(
                    targetVisualShield,
                    state.visualShieldPoints - VISUAL_LOSS_SPEED_PER_TICK * deltaTicks
            );
        } else if (targetVisualShield > state.visualShieldPoints) {
            state.visualShieldPoints = Math.min(
                    targetVisualShield,
                    state.visualShieldPoints + VISUAL_GAIN_SPEED_PER_TICK * deltaTicks
            );
        }

        // These are stored last, so the transition checks above always compare against the
        // previous update's values.
        state.previousShieldActive = shieldActive;
        state.previousShieldPoints = shieldPoints;
    }

    private static void renderShield(
            PoseStack poseStack,
            Minecraft minecraft,
            Camera camera,
            Vec3 cameraPos,
            Player player,
            float partialTick,
            DomeVisualState state,
            float shieldPoints,
            boolean shieldActive
    ) {
        // The position is interpolated between the previous and current tick by partialTick and
        // made camera-relative, because the pose stack is drawn from the camera origin.
        double x = lerp(player.f_19790_, player.m_20185_(), partialTick) - cameraPos.f_82479_;
        // The centre is lifted by 0.52 times m_20206_() from the interpolated position.
        double y = lerp(player.f_19791_, player.m_20186_(), partialTick) - cameraPos.f_82480_ + player.m_20206_() * 0.52D;
        double z = lerp(player.f_19792_, player.m_20189_(), partialTick) - cameraPos.f_82481_;

        float visibleCharge = clamp(state.visualShieldPoints / FrontierDomeProjectorItem.MAX_SHIELD, 0.0F, 1.0F);

        // 0 = no transition, 1 = breaking, 2 = forming
        int animationMode = 0;
        // When no transition runs, formProgress is passed on; the sphere ignores it in mode 0, but
        // the web still uses it as a shift amount.
        float animationProgress = state.formProgress;

        if (state.breaking) {
            animationMode = 1;
            animationProgress = state.breakProgress;
        } else if (state.forming) {
            animationMode = 2;
            animationProgress = state.formProgress;
        }

        // smoothStep eases the pulse: at hitProgress 0.5 intensity is 0.5, at 0.25 it is about
        // 0.84.
        float hitIntensity = state.hitPulse ? 1.0F - smoothStep(state.hitProgress) : 0.0F;
        float formIntensity = state.forming ? 0.35F * (1.0F - smoothStep(state.formProgress)) : 0.0F;
        float breakIntensity = state.breaking ? Math.max(0.0F, 1.0F - state.breakProgress) : 0.0F;
        float activeIdleIntensity = shieldActive ? 0.08F : 0.0F;

        // The strongest effect wins rather than adding up. An active shield idles at 0.08, and a
        // hit halfway through lifts it to 0.5 until the pulse fades.
        float alphaMultiplier = Math.max(hitIntensity, Math.max(formIntensity, Math.max(breakIntensity, activeIdleIntensity)));
        alphaMultiplier = clamp(alphaMultiplier, 0.0F, 1.0F);

        poseStack.m_85836_();
        poseStack.m_85837_(x, y, z);

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Culling is off so the inner faces show when the camera is inside the dome. Depth writes
        // are off so the translucent shell does not hide entities drawn later. Both are restored
        // after drawing.
        RenderSystem.disableCull();
        RenderSystem.depthMask(false);

        renderSphere(poseStack, visibleCharge, animationMode, animationProgress, alphaMultiplier);
        renderSegmentedWeb(poseStack, visibleCharge, animationMode, animationProgress, alphaMultiplier);

        RenderSystem.depthMask(true);
        RenderSystem.enableCull();
        RenderSystem.disableBlend();

        poseStack.m_85849_();
    }

    private static void renderSphere(PoseStack poseStack, float visibleCharge, int animationMode, float animationProgress, float alphaMultiplier) {
        RenderSystem.setShader(GameRenderer::m_172811_);

        BufferBuilder bufferBuilder = Tesselator.m_85913_().m_85915_();
        bufferBuilder.m_166779_(VertexFormat.Mode.TRIANGLE_STRIP, DefaultVertexFormat.f_85815_);

        Matrix4f matrix = poseStack.m_85850_().m_252922_();

        // Inner alpha runs from 0.018 when empty to 0.05 at full charge, before the multipliers.
        float innerAlpha = 0.018F + visibleCharge * 0.032F;
        innerAlpha *= alphaMultiplier;

        if (animationMode == 1) {
            // Breaking fades the sphere to a quarter of its alpha by the end; forming grows it
            // from a quarter to full.
            innerAlpha *= Math.max(0.0F, 1.0F - animationProgress * 0.75F);
        } else if (animationMode == 2) {
            innerAlpha *= Math.min(1.0F, 0.25F + animationProgress * 0.75F);
        }

        // The tint shifts with charge: full gives red 0.18, green 0.86; empty gives red 0.36,
        // green 0.68.
        float red = 0.18F + (1.0F - visibleCharge) * 0.18F;
        float green = 0.68F + visibleCharge * 0.18F;
        float blue = 1.0F;

        for (int lat = 0; lat < LAT_STEPS; lat++) {
            float theta0 = latToTheta(lat, LAT_STEPS);
            float theta1 = latToTheta(lat + 1, LAT_STEPS);

            // lon runs through LON_STEPS inclusive so the last pair repeats phi 2π, the same
            // points as phi 0, closing the seam. Every band goes into one strip.
            for (int lon = 0; lon <= LON_STEPS; lon++) {
                float phi = lonToPhi(lon, LON_STEPS);

                addSphereVertex(bufferBuilder, matrix, theta0, phi, red, green, blue, innerAlpha);
                addSphereVertex(bufferBuilder, matrix, theta1, phi, red, green, blue, innerAlpha);
            }
        }

        BufferUploader.m_231202_(bufferBuilder.m_231175_());
    }

    private static void renderSegmentedWeb(PoseStack poseStack, float visibleCharge, int animationMode, float animationProgress, float alphaMultiplier) {
        RenderSystem.setShader(GameRenderer::m_172811_);
        RenderSystem.lineWidth(1.35F);

        BufferBuilder bufferBuilder = Tesselator.m_85913_().m_85915_();
        bufferBuilder.m_166779_(VertexFormat.Mode.DEBUG_LINES, DefaultVertexFormat.f_85815_);

        Matrix4f matrix = poseStack.m_85850_().m_252922_();

        // The web uses a lighter tint than the sphere: red 0.30 to 0.60 and green 0.94 to 0.78 as
        // charge falls from full to empty.
        float red = 0.30F + (1.0F - visibleCharge) * 0.30F;
        float green = 0.78F + visibleCharge * 0.16F;
        float blue = 1.0F;

        float alpha = 0.16F + visibleCharge * 0.22F;
        alpha *= alphaMultiplier;

        // The main layer shifts and thins out during a break, with the shift growing as
        // breakProgress rises.
        renderSegmentLayer(
                bufferBuilder,
                matrix,
                red,
                green,
                blue,
                alpha,
                animationMode == 1,
                animationProgress
        );

        // A second, fainter layer at 55% alpha shifts only while forming, with 1 - progress, so it
        // settles into place as formation completes.
        renderSegmentLayer(
                bufferBuilder,
                matrix,
                red,
                green,
                blue,
                alpha * 0.55F,
                animationMode == 2,
                1.0F - animationProgress
        );

        BufferUploader.m_231202_(bufferBuilder.m_231175_());
        // Line width is reset after the upload so later line rendering is not drawn at 1.35.
        RenderSystem.lineWidth(1.0F);
    }

    private static void renderSegmentLayer(
            BufferBuilder bufferBuilder,
            Matrix4f matrix,
            float red,
            float green,
            float blue,
            float alpha,
            boolean enableShift,
            float shiftProgress
    ) {
        // Rings start at lat 1 and stop before SEG_LAT_STEPS because latitudes 0 and 7 are the
        // poles, where a ring would collapse to a point.
        for (int lat = 1; lat < SEG_LAT_STEPS; lat++) {
            float theta = latToTheta(lat, SEG_LAT_STEPS);

            // Only the rings can be hidden; the meridians below are always drawn.
            if (!isLatitudeVisible(theta, enableShift, shiftProgress)) {
                continue;
            }

            for (int lon = 0; lon < SEG_LON_STEPS; lon++) {
                float phi0 = lonToPhi(lon, SEG_LON_STEPS);
                float phi1 = lonToPhi(lon + 1, SEG_LON_STEPS);

                float depth = segmentDepth(lat, lon, shiftProgress);

                addLineSegment(
                        bufferBuilder,
                        matrix,
                        theta,
                        phi0,
                        theta,
                        phi1,
                        depth,
                        red,
                        green,
                        blue,
                        alpha
                );
            }
        }

        // Each meridian runs pole to pole in seven pieces, each with its own depth, so it bends
        // when the layer shifts.
        for (int lon = 0; lon < SEG_LON_STEPS; lon++) {
            float phi = lonToPhi(lon, SEG_LON_STEPS);

            for (int lat = 0; lat < SEG_LAT_STEPS; lat++) {
                float theta0 = latToTheta(lat, SEG_LAT_STEPS);
                float theta1 = latToTheta(lat + 1, SEG_LAT_STEPS);

                float depth = segmentDepth(lat, lon, shiftProgress);

                addLineSegment(
                        bufferBuilder,
                        matrix,
                        theta0,
                        phi,
                        theta1,
                        phi,
                        depth,
                        red,
                        green,
                        blue,
                        alpha
                );
            }
        }
    }

    private static boolean isLatitudeVisible(float theta, boolean enableShift, float shiftProgress) {
        if (!enableShift) {
            return true;
        }

        // Rings whose wave value falls to -0.78 or below are hidden, and the gap band moves around
        // the dome as shiftProgress goes from 0 to 1.
        float visibility = (float) Math.sin(theta * 4.0F + shiftProgress * Math.PI * 2.0D);
        return visibility > -0.78F;
    }

    private static float segmentDepth(int lat, int lon, float shiftProgress) {
        float wave = (float) Math.sin((lat * 0.73F + lon * 0.41F + shiftProgress * 2.0F) * Math.PI);
        // Depth depends only on shiftProgress: at 0 it is exactly 1 and lines sit on the sphere,
        // at 1 they range from 0.82 to 1.18 of the radius.
        return 1.0F + wave * SEG_SHIFT * shiftProgress;
    }

    private static void addLineSegment(
            BufferBuilder bufferBuilder,
            Matrix4f matrix,
            float theta0,
            float phi0,
            float theta1,
            float phi1,
            float depth,
            float red,
            float green,
            float blue,
            float alpha
    ) {
        // Both ends share one depth, so a segment is offset as a whole rather than stretched.
        float[] point0 = toCartesian(theta0, phi0, SHIELD_RADIUS * depth);
        float[] point1 = toCartesian(theta1, phi1, SHIELD_RADIUS * depth);

        bufferBuilder.m_252986_(matrix, point0[0], point0[1], point0[2]).m_85950_(red, green, blue, alpha).m_5752_();
        bufferBuilder.m_252986_(matrix, point1[0], point1[1], point1[2]).m_85950_(red, green, blue, alpha).m_5752_();
    }

    private static void addSphereVertex(
            BufferBuilder bufferBuilder,
            Matrix4f matrix,
            float theta,
            float phi,
            float red,
            float green,
            float blue,
            float alpha
    ) {
        float[] point = toCartesian(theta, phi, SHIELD_RADIUS);

        bufferBuilder.m_252986_(matrix, point[0], point[1], point[2]).m_85950_(red, green, blue, alpha).m_5752_();
    }

    /**
     * Standard spherical coordinates with y up: theta is measured from the +y pole (0 to π) and
     * phi goes around it in the x-z plane.
     */
    private static float[] toCartesian(float theta, float phi, float radius) {
        float sinTheta = (float) Math.sin(theta);

        return new float[]{
                radius * sinTheta * (float) Math.cos(phi),
                radius * (float) Math.cos(theta),
                radius * sinTheta * (float) Math.sin(phi)
        };
    }

    private static float latToTheta(int lat, int latSteps) {
        return (float) (Math.PI * lat / latSteps);
    }

    private static float lonToPhi(int lon, int lonSteps) {
        return (float) (2.0D * Math.PI * lon / lonSteps);
    }

    private static ItemStack findProjector(Player player) {
        // Returns the first Curios slot stack holding a projector. It falls back to the empty
        // stack if the player has no Curios inventory or no such item.
        return CuriosApi.getCuriosInventory(player)
                .map(curios -> curios
                        .findFirstCurio(stack -> stack.m_41720_() instanceof FrontierDomeProjectorItem)
                        .map(SlotResult::stack)
                        .orElse(ItemStack.f_41583_))
                .orElse(ItemStack.f_41583_);
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Smoothstep 3x² - 2x³ on a value clamped to 0..1, giving an ease-in-out curve that maps 0.5
     * to 0.5 and 0.25 to about 0.156.
     */
    private static float smoothStep(float value) {
        float clamped = clamp(value, 0.0F, 1.0F);
        return clamped * clamped * (3.0F - 2.0F * clamped);
    }

    private static double lerp(double previous, double current, float partialTick) {
        return previous + (current - previous) * partialTick;
    }

    private static class DomeVisualState {
        boolean previousShieldActive;
        float previousShieldPoints;
        float visualShieldPoints;

        boolean breaking;
        float breakProgress;

        boolean forming;
        float formProgress;

        boolean hitPulse;
        float hitProgress;

        /**
         * Long.MIN_VALUE marks a state never updated, so updateVisualState treats its first call
         * as a single tick.
         */
        long lastGameTime = Long.MIN_VALUE;
    }
}
