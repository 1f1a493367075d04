// Stand-in for Minecraft (a player on the server: connection and the messages it was sent), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl();
    public final List<Component> systemMessages = new ArrayList<>();
    public final List<Component> actionBarMessages = new ArrayList<>();
    private final MinecraftServer server;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    /**
     * Minecraft sends the message as a packet on the connection; this stub only records it, adding
     * nothing to f_8906_.
     */
    public void m_240418_(Component message, boolean actionBar) {
        (actionBar ? actionBarMessages : systemMessages).add(message);
    }

    @Override
    public void m_213846_(Component message) {
        m_240418_(message, false);
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        m_240418_(message, actionBar);
    }
}
