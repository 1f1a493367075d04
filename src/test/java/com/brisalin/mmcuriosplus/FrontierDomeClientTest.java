/*
 * Checks the client rendering of the dome projector: the HUD shield line and the sphere and web
 * drawn through BufferUploader. Damage dealt to the server player lowers the shield points, and
 * the next host.frame(0) shows this in both the text and its colour. frameDraws clears the shared
 * BufferUploader.DRAWN list before rendering a frame and copies it afterwards, so each call
 * returns only that frame's draws. The break animation advances only with server ticks, never with
 * frames.
 */
package com.brisalin.mmcuriosplus;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.brisalin.mmcuriosplus.network.DomShoesTogglePacket;
import com.brisalin.mmcuriosplus.network.ModNetwork;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics.DrawnString;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

import stubs.host.Host;

class FrontierDomeClientTest {
    private final Host host = new Host(1L);

    @Test
    void hudShowsShieldLineColouredByChargeAboveFuelLine() {
        host.equip(host.player, "charm", new ItemStack(ModItems.FRONTIER_DOME_PROJECTOR.get()));
        host.equip(host.player, "feet", new ItemStack(ModItems.DOM_SHOES.get()));
        ModNetwork.CHANNEL.sendToServer(new DomShoesTogglePacket());
        assertEquals(List.of(new DrawnString("Dome Shield: 40.0/40.0", 10, 180, 0x55FFFF, true),
                new DrawnString("Rocket Fuel: 200/200", 10, 191, 0xFFFFFF, true)), host.frame(0).strings);
        // Hits add up on the same shield, so the colour bands can be traced: 40 down to 14 stays
        // 0x55FFFF, one more point to 13 gives 0xFFD966, and 0 gives 0xFF7777.
        assertEquals(new DrawnString("Dome Shield: 14.0/40.0", 10, 180, 0x55FFFF, true), hudAfterHit(26));
        assertEquals(new DrawnString("Dome Shield: 13.0/40.0", 10, 180, 0xFFD966, true), hudAfterHit(1));
        assertEquals(new DrawnString("Dome Shield: 0.0/40.0", 10, 180, 0xFF7777, true), hudAfterHit(13));
    }

    @Test
    void domeDrawsSphereAndWebWhileShieldIsUpAndStopsAfterBreakAnimation() {
        host.equip(host.player, "charm", new ItemStack(ModItems.FRONTIER_DOME_PROJECTOR.get()));
        // m_7678_ moves the client player to (3, 70, -2), and the dome geometry is checked against
        // that position.
        host.client.f_91074_.m_7678_(3, 70, -2, 0, 0);
        // Thirty ticks, each followed by a frame, run before the draws are checked; every frame
        // clears the shared draw list.
        for (int i = 0; i < 30; i++) {
            host.tick();
            frameDraws();
        }
        List<BufferUploader.Draw> drawn = frameDraws();
        // Each frame makes two draws, in this order: the sphere as one triangle strip of 1332
        // vertices, then the web as debug lines with 520 vertices.
        assertEquals(List.of(VertexFormat.Mode.TRIANGLE_STRIP, VertexFormat.Mode.DEBUG_LINES),
                drawn.stream().map(draw -> draw.buffer().mode).toList());
        assertEquals(1332, drawn.get(0).buffer().vertices.size());
        assertEquals(520, drawn.get(1).buffer().vertices.size());
        // The first sphere vertex has the player's x and z; its y is 70 + 1.8 × 0.52 + 2.05.
        assertEquals(new Vector3f(3, 70 + 1.8F * 0.52F + 2.05F, -2), drawn.get(0).buffer().vertices.get(0).position);

        // A 40-point hit empties the full 40-point shield and starts the break animation.
        host.player.m_6469_(new DamageSource(DamageTypes.key("generic")), 40);
        int drawingFrames = 0;
        for (int i = 0; i < 30; i++) {
            drawingFrames += frameDraws().isEmpty() ? 0 : 1;
        }
        assertEquals(30, drawingFrames, "frames within one tick do not advance the break");
        drawingFrames = 0;
        for (int i = 0; i < 30; i++) {
            host.tick();
            drawingFrames += frameDraws().isEmpty() ? 0 : 1;
        }
        // Once ticks run, the dome draws on 21 more frames, one per tick, and then nothing.
        assertEquals(21, drawingFrames);
        assertEquals(List.of(), frameDraws());
    }

    private DrawnString hudAfterHit(float amount) {
        host.player.m_6469_(new DamageSource(DamageTypes.key("generic")), amount);
        return host.frame(0).strings.get(0);
    }

    private List<BufferUploader.Draw> frameDraws() {
        BufferUploader.DRAWN.clear();
        host.frame(0);
        return List.copyOf(BufferUploader.DRAWN);
    }
}
