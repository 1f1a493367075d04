package com.brisalin.mmcuriosplus.item;

import java.util.List;
import java.util.Random;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.SlotContext;

/**
 * SNAIL PHONE (snail_phone) — a curio for the charm, head or hands slot.
 *
 * <p>On the server it stores a six-digit Black Market code derived from the world seed,
 * so every phone in the same world gets the same code. The tooltip shows the code and,
 * when a refresh time is stored, the time left until the stock refreshes.</p>
 */
public class SnailPhoneItem extends BaseCurioItem {

    public static final String TAG_BLACK_MARKET_CODE = "BlackMarketCode";
    public static final String TAG_BLACK_MARKET_REFRESH_AT = "BlackMarketRefreshAt";

    /**
     * Mixed into the world seed; changing it changes the code new phones get, while phones that
     * already store one keep it.
     */
    private static final long CODE_SEED_SALT = 0x00B1AC8EL; // tiny salt for seed RNG

    public SnailPhoneItem() {
        super(true,
                new Item.Properties()
                        .m_41487_(1)
                        .m_41497_(Rarity.EPIC),
                new String[]{"charm", "head", "hands"});
    }

    // Plain inventory: generate password on inventory tick.
    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        // Runs every inventory tick on both sides; generatePassword returns early off the server
        // and once a code is stored.
        generatePassword(stack, level);
    }

    // Curio phone: generate password on the hosting entity's world.
    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        generatePassword(stack, slotContext.entity().m_9236_());
    }

    private void generatePassword(ItemStack stack, Level level) {
        if (level.f_46443_) return; // server-only

        // The seed is only read from a ServerLevel, so any other Level returns without writing a
        // code.
        if (!(level instanceof ServerLevel serverLevel)) return;

        CompoundTag tag = stack.m_41784_();
        // The code is written once; later ticks stop here, so a stored code never changes.
        if (tag.m_128441_(TAG_BLACK_MARKET_CODE)) return;

        long seed = serverLevel.m_7328_();
        // The same seed always gives the same Random sequence, so every phone in one world gets
        // the same code.
        Random rng = new Random(seed ^ CODE_SEED_SALT);
        // nextInt(900000) gives 0 to 899999, so the code is always 100000 to 999999 and always six
        // digits.
        int code = 100000 + rng.nextInt(900000);
        tag.m_128359_(TAG_BLACK_MARKET_CODE, String.valueOf(code));
    }

    // Tooltip shows the code and the refresh schedule.
    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        CompoundTag tag = stack.m_41784_();

        tooltip.add(Component.m_237119_());
        tooltip.add(Component.m_237115_("item.mmcuriosplus.snail_phone")
                .m_130940_(ChatFormatting.GOLD));

        if (tag.m_128441_(TAG_BLACK_MARKET_CODE)) {
            String code = tag.m_128461_(TAG_BLACK_MARKET_CODE);
            MutableComponent codeLine = Component.m_237115_("item.mmcuriosplus.snail_phone.black_market_code")
                    .m_130940_(ChatFormatting.GRAY)
                    .m_7220_(Component.m_237113_(code)
                            .m_130940_(ChatFormatting.RED));
            tooltip.add(codeLine);
            tooltip.add(Component.m_237115_("item.mmcuriosplus.snail_phone.type_code")
                            .m_130940_(ChatFormatting.DARK_GRAY));

            // Show refresh progress if level is available.
            if (level != null && tag.m_128441_(TAG_BLACK_MARKET_REFRESH_AT)) {
                long refreshAt = tag.m_128454_(TAG_BLACK_MARKET_REFRESH_AT);
                long gameTime = level.m_46467_();
                if (gameTime < refreshAt) {
                    // Game time runs at 20 ticks per second: 2500 ticks left is 125 s, shown as
                    // "2m5s"; 900 ticks shows "45s". Integer division truncates, so 19 ticks left
                    // shows "0s".
                    long secs = (refreshAt - gameTime) / 20L;
                    long mins = secs / 60L;
                    long remSecs = secs % 60L;
                    String timeStr = mins > 0 ? mins + "m" + remSecs + "s" : remSecs + "s";
                    tooltip.add(Component.m_237115_("item.mmcuriosplus.snail_phone.stock_refreshes_in")
                            .m_130940_(ChatFormatting.GRAY)
                            .m_7220_(Component.m_237113_(timeStr).m_130940_(ChatFormatting.YELLOW)));
                } else {
                    // Reached once game time is at or past the stored refresh time.
                    tooltip.add(Component.m_237115_("item.mmcuriosplus.snail_phone.new_stock")
                            .m_130940_(ChatFormatting.GREEN));
                }
            }
        } else {
            // No code is stored yet, as before the first server tick writes one.
            tooltip.add(Component.m_237115_("item.mmcuriosplus.snail_phone.connecting")
                    .m_130940_(ChatFormatting.GRAY));
        }
    }
}
