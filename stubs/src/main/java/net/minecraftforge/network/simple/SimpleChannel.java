// Stand-in for Forge (packet channel; sendToServer runs encoder, buffer, decoder and handler in-process), written from mmcuriosplus's callers; not the host's code.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    /**
     * Sender for every handler, null until set; Forge gives the player whose connection carried
     * the packet.
     */
    public static Supplier<ServerPlayer> serverSender = () -> null;

    public record Message<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    public final ResourceLocation name;
    public final String protocolVersion;
    public final Predicate<String> clientAcceptedVersions;
    public final Predicate<String> serverAcceptedVersions;
    public final Map<Class<?>, Message<?>> messages = new LinkedHashMap<>();
    public final List<Object> sentToServer = new ArrayList<>();

    public SimpleChannel(ResourceLocation name, String protocolVersion, Predicate<String> clientAcceptedVersions,
            Predicate<String> serverAcceptedVersions) {
        this.name = name;
        this.protocolVersion = protocolVersion;
        this.clientAcceptedVersions = clientAcceptedVersions;
        this.serverAcceptedVersions = serverAcceptedVersions;
    }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
        // The index is only stored: messages are found by class here, while Forge uses the index
        // as the packet's discriminator.
        messages.put(messageType, new Message<>(index, messageType, encoder, decoder, messageConsumer));
    }

    @SuppressWarnings("unchecked")
    public <M> void sendToServer(M message) {
        Message<M> registration = (Message<M>) messages.get(message.getClass());
        if (registration == null) {
            throw new IllegalArgumentException("Unregistered message " + message.getClass().getName());
        }
        sentToServer.add(message);
        FriendlyByteBuf buf = new FriendlyByteBuf();
        registration.encoder().accept(message, buf);
        M decoded = registration.decoder().apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(serverSender.get());
        registration.handler().accept(decoded, () -> context);
    }
}
