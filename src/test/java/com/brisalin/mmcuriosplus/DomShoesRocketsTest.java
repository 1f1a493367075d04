/*
 * Checks the server side of the rocket shoes. Toggle and boost packets sent through ModNetwork act
 * on the equipped stack, server ticks burn and refill fuel, and the player's two flight flags
 * follow the rocket state. The shoes are equipped in the constructor, so each test starts with
 * rockets off and a full tank of 200. flight() returns both flags as a pair to compare against ON
 * or OFF. takeOff is used before most checks: it leaves the ground, enables rockets and runs one
 * tick so that the server grants flight.
 */
package com.brisalin.mmcuriosplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brisalin.mmcuriosplus.item.DomShoesItem;
import com.brisalin.mmcuriosplus.network.DomShoesBoostPacket;
import com.brisalin.mmcuriosplus.network.DomShoesTogglePacket;
import com.brisalin.mmcuriosplus.network.ModNetwork;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

import org.junit.jupiter.api.Test;

import stubs.host.Host;
import top.theillusivec4.curios.api.type.capability.CuriosInventory;

class DomShoesRocketsTest {
    private final Host host = new Host(1L);
    private final ServerPlayer player = host.player;
    private final ItemStack shoes = new ItemStack(ModItems.DOM_SHOES_RED.get());

    DomShoesRocketsTest() {
        host.equip(player, "feet", shoes);
    }

    private static final List<Boolean> ON = List.of(true, true);
    private static final List<Boolean> OFF = List.of(false, false);

    private List<Boolean> flight() {
        return List.of(player.m_150110_().f_35935_, player.m_150110_().f_35936_);
    }

    private void takeOff() {
        // Clearing onGround first matters: a grounded tick refuels the tank and switches the
        // rockets off, so takeOff would undo itself.
        player.onGround = false;
        ModNetwork.CHANNEL.sendToServer(new DomShoesTogglePacket());
        host.tick();
    }

    @Test
    void toggleAndBoostPacketsReachTheServerPlayersShoes() {
        ModNetwork.CHANNEL.sendToServer(new DomShoesTogglePacket());
        // One boost sets the vertical speed to 0.25 and costs 5 fuel, taking the tank from 200 to
        // 195.
        ModNetwork.CHANNEL.sendToServer(new DomShoesBoostPacket());
        assertTrue(DomShoesItem.areRocketsEnabled(shoes));
        assertEquals(0.25, player.m_20184_().f_82480_, 1e-9);
        assertEquals(195, DomShoesItem.getFuel(shoes));
    }

    @Test
    void rocketsHoverOnFuelAndLandingRefuelsAndRevokesFlight() {
        takeOff();
        assertEquals(ON, flight());
        // A fall speed of -1 is slowed to -0.05 while hovering; across takeOff's tick and this
        // one, the tank drops from 200 to 198.
        player.m_20334_(0, -1, 0);
        host.tick();
        assertEquals(-0.05, player.m_20184_().f_82480_, 1e-9);
        assertEquals(198, DomShoesItem.getFuel(shoes));
        // One grounded tick refills the tank to 200, disables the rockets and clears both flight
        // flags.
        player.onGround = true;
        host.tick();
        assertEquals(200, DomShoesItem.getFuel(shoes));
        assertFalse(DomShoesItem.areRocketsEnabled(shoes));
        assertEquals(OFF, flight());
    }

    @Test
    void emptyTankRevokesFlightInTheAirAndLoginResetsTheShoes() {
        takeOff();
        // Forty boosts at 5 fuel each add up to 200, a full tank, so the tank ends empty; the
        // vertical speed stops at 1.0.
        for (int i = 0; i < 40; i++) {
            ModNetwork.CHANNEL.sendToServer(new DomShoesBoostPacket());
        }
        assertEquals(1.0, player.m_20184_().f_82480_, 1e-9);
        assertEquals(0, DomShoesItem.getFuel(shoes));
        // With an empty tank, the next tick revokes flight even though the player is still in the
        // air.
        host.tick();
        assertEquals(OFF, flight());
        player.onGround = true;
        // Fifty grounded ticks refill the tank so the next takeOff grants flight again.
        host.tick(50);
        takeOff();
        assertEquals(ON, flight());
        // The login event alone resets the shoes: rockets off and flight cleared, with no tick
        // needed.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        assertFalse(DomShoesItem.areRocketsEnabled(shoes));
        assertEquals(OFF, flight());
        takeOff();
        // Unequipping from feet slot 0 turns the rockets off and clears flight at once.
        CuriosInventory.of(player).unequip("feet", 0);
        assertFalse(DomShoesItem.areRocketsEnabled(shoes));
        assertEquals(OFF, flight());
    }
}
