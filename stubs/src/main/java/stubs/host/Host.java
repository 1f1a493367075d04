// Stand-in for the game host (an integrated server and client around one player), written for mmcuriosplus's tests and example; not the host's code.
package stubs.host;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.network.simple.SimpleChannel;

import org.lwjgl.glfw.GLFW;

import top.theillusivec4.curios.api.client.CuriosRendererRegistry;
import top.theillusivec4.curios.api.type.capability.CuriosInventory;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;

// A fresh world each time: the mod loaded by ModLoader, a server with one level and one player logged in, and the
// client's Minecraft showing the same world (its player wears the same curios, as Curios' sync would give it).
public final class Host {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(
            ResourceLocation.fromNamespaceAndPath("minecraft", "dimension"), ResourceLocation.fromNamespaceAndPath("minecraft", "overworld"));
    public final MinecraftServer server = new MinecraftServer() {
    };
    public final ServerLevel level;
    public final ServerPlayer player;
    public final Minecraft client = Minecraft.m_91087_();

    private static int players;

    /** Each host's player has a name, and so a UUID, of its own, since the mod keeps some state per UUID; its random follows the seed. */
    public Host(long seed) {
        ModLoader.load();
        String name = "Player" + ++players;
        level = new ServerLevel(server, OVERWORLD, seed);
        player = new ServerPlayer(server, level, name);
        client.f_91073_ = new ClientLevel(OVERWORLD);
        client.f_91074_ = new LocalPlayer(client.f_91073_, name);
        client.f_91080_ = null;
        client.f_91073_.m_7967_(client.f_91074_);
        CuriosInventory.mirror(player, client.f_91074_);
        SimpleChannel.serverSender = () -> player;
        server.m_6846_().placeNewPlayer(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        ((RandomSource.Backed) player.m_217043_()).random().setSeed(seed);
    }

    public boolean equip(Player wearer, String slot, ItemStack stack) {
        return CuriosInventory.of(wearer).equip(slot, stack);
    }

    /** One player tick as Forge runs it: START, the player's own tick (inventory and equipped abilities included), its curios, END. */
    public void tickPlayer(Player target) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, target));
        target.m_8119_();
        AbilityCapability.tick(target);
        CuriosInventory.of(target).tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, target));
    }

    /** One server tick: time moves on (the client level's with it), every player and then every other entity of every level ticks. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, server));
        for (ServerLevel each : server.levels.values()) {
            each.setGameTime(each.m_46467_() + 1);
            each.setDayTime(each.m_46468_() + 1);
            if (each == level) {
                client.f_91073_.setGameTime(each.m_46467_());
                client.f_91073_.setDayTime(each.m_46468_());
            }
            for (Entity entity : new ArrayList<>(each.getEntities())) {
                if (entity instanceof Player target) {
                    tickPlayer(target);
                } else if (!entity.isRemoved()) {
                    entity.m_8119_();
                }
            }
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, server));
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            tick();
        }
    }

    /** One client tick: the client player ticks with its curios, framed by ClientTickEvent. */
    public void clientTick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        tickPlayer(client.f_91074_);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** A key pressed on the client: the bound mapping gets a click (unless a screen takes the key), then Forge posts the key event. */
    public void pressKey(int key) {
        if (client.f_91080_ == null) {
            KeyMapping.click(key);
        }
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, GLFW.GLFW_PRESS));
    }

    /** One frame: the world stage after entities, the worn curios, then the HUD. Returns what the HUD drew. */
    public GuiGraphics frame(float partialTick) {
        PoseStack poseStack = new PoseStack();
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_ENTITIES, poseStack, partialTick));
        LocalPlayer wearer = client.f_91074_;
        CuriosInventory.of(wearer).getSlots().forEach((slot, stacks) -> {
            for (int i = 0; i < stacks.size(); i++) {
                ItemStack stack = stacks.get(i);
                top.theillusivec4.curios.api.SlotContext context = new top.theillusivec4.curios.api.SlotContext(slot, wearer, i);
                CuriosRendererRegistry.getRenderer(stack.m_41720_()).ifPresent(renderer -> renderer.render(stack, context, poseStack,
                        null, client.m_91269_().m_110104_(), 15728880, 0, 0, partialTick, wearer.f_19797_, 0, 0));
            }
        });
        GuiGraphics graphics = new GuiGraphics();
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(client.m_91268_(), graphics));
        return graphics;
    }

    /** A chat line from the player; true when a listener cancelled it. */
    public boolean chat(ServerPlayer sender, String text) {
        return MinecraftForge.EVENT_BUS.post(new ServerChatEvent(sender, text));
    }

    /** The player right-clicks an entity with the main hand; mobs answer through their own interaction. */
    public InteractionResult interact(Player user, Entity target) {
        return target instanceof Mob mob ? mob.m_6071_(user, InteractionHand.MAIN_HAND) : InteractionResult.PASS;
    }

    /** The lines the client shows when hovering a stack, read against the client's level. */
    public List<Component> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        stack.m_41720_().m_7373_(stack, client.f_91073_, lines, new TooltipFlag() {
        });
        return lines;
    }

    public LootTable loadLootTable(ResourceLocation name, LootTable table) {
        MinecraftForge.EVENT_BUS.post(new LootTableLoadEvent(name, table));
        return table;
    }

    /** The player uses (right-clicks with) the item in a hand. */
    public InteractionResultHolder<ItemStack> useItem(Player user, InteractionHand hand) {
        return user.m_21120_(hand).m_41720_().m_7203_(user.m_9236_(), user, hand);
    }

    /** The player lets go of an item in use. */
    public boolean stopUsing(Player user, ItemStack stack) {
        return MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Stop(user, stack));
    }

    /** The player finishes eating or drinking. */
    public void finishUsing(Player user, ItemStack stack) {
        MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(user, stack));
    }
}
