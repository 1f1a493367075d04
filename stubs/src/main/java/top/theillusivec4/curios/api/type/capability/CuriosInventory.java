// Stand-in for Curios (per-entity curios inventory built from the curios data files; equip/unequip/tick/death are the host's entry points), written from mmcuriosplus's callers; not the host's code.
package top.theillusivec4.curios.api.type.capability;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.SlotResult;

/**
 * Stacks live in a per-entity map built straight from curios data files on the classpath, unlike
 * Curios, which keeps them in an entity capability filled from data packs.
 */
public class CuriosInventory implements ICuriosItemHandler {
    private static final ICurioItem PLAIN = new ICurioItem() {
    };
    private static final Map<LivingEntity, CuriosInventory> INVENTORIES = new WeakHashMap<>();
    private static final Map<String, Set<String>> TAGS = new HashMap<>();
    private static final Map<String, Map<String, Integer>> SLOTS_BY_TYPE = new HashMap<>();
    private static List<JsonObject> entityFiles;
    private final LivingEntity entity;
    private final Map<String, List<ItemStack>> slots;

    private CuriosInventory(LivingEntity entity, Map<String, List<ItemStack>> slots) {
        this.entity = entity;
        this.slots = slots;
    }

    public static synchronized CuriosInventory of(LivingEntity entity) {
        return INVENTORIES.computeIfAbsent(entity, key -> {
            Map<String, List<ItemStack>> slots = new LinkedHashMap<>();
            slotsFor(key).forEach((id, size) -> slots.put(id, new ArrayList<>(Collections.nCopies(size, ItemStack.f_41583_))));
            return new CuriosInventory(key, slots);
        });
    }

    public static synchronized void mirror(LivingEntity source, LivingEntity copy) {
        INVENTORIES.put(copy, new CuriosInventory(copy, of(source).slots));
    }

    /**
     * The entity files are read once on first call and each type's slot map is cached for good,
     * whereas Curios rebuilds slot data on each data pack reload.
     */
    public static synchronized Map<String, Integer> slotsFor(LivingEntity entity) {
        if (entityFiles == null) {
            entityFiles = new ArrayList<>();
            for (String namespace : ModList.get().getLoaded()) {
                for (String name : list("data/" + namespace + "/curios/entities")) {
                    entityFiles.addAll(read("data/" + namespace + "/curios/entities/" + name));
                }
            }
        }
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        return SLOTS_BY_TYPE.computeIfAbsent(key != null ? key.toString() : qualify(entity.m_6095_().id), CuriosInventory::slotsOf);
    }

    private static Map<String, Integer> slotsOf(String type) {
        Map<String, Integer> result = new LinkedHashMap<>();
        for (JsonObject file : entityFiles) {
            boolean matches = false;
            for (JsonElement id : file.getAsJsonArray("entities")) {
                matches |= qualify(id.getAsString()).equals(type);
            }
            if (matches) {
                file.getAsJsonArray("slots").forEach(slot -> result.put(slot.getAsString(), slotSize(slot.getAsString())));
            }
        }
        return result;
    }

    public Map<String, List<ItemStack>> getSlots() {
        return Collections.unmodifiableMap(slots);
    }

    public boolean equip(String identifier, ItemStack stack) {
        List<ItemStack> stacks = slots.get(identifier);
        // Only the slot's own curios tag is checked, whereas Curios also accepts items in its
        // curios:curio tag for every slot.
        if (stacks == null || stack.m_41619_() || !tag(identifier).contains(String.valueOf(ForgeRegistries.ITEMS.getKey(stack.m_41720_())))) {
            return false;
        }
        int index = -1;
        for (int i = stacks.size() - 1; i >= 0; i--) {
            index = stacks.get(i).m_41619_() ? i : index;
        }
        SlotContext context = new SlotContext(identifier, entity, index);
        if (index < 0 || !curio(stack).canEquip(context, stack)) {
            return false;
        }
        stacks.set(index, stack);
        curio(stack).onEquip(context, ItemStack.f_41583_, stack);
        modifiers(context, stack, true);
        return true;
    }

    public ItemStack unequip(String identifier, int index) {
        ItemStack stack = slots.get(identifier).get(index);
        SlotContext context = new SlotContext(identifier, entity, index);
        if (stack.m_41619_() || !curio(stack).canUnequip(context, stack)) {
            return ItemStack.f_41583_;
        }
        remove(context, stack);
        return stack;
    }

    public void tick() {
        for (Map.Entry<String, List<ItemStack>> slot : slots.entrySet()) {
            for (int i = 0; i < slot.getValue().size(); i++) {
                ItemStack stack = slot.getValue().get(i);
                if (!stack.m_41619_()) {
                    curio(stack).curioTick(new SlotContext(slot.getKey(), entity, i), stack);
                }
            }
        }
    }

    public List<ItemStack> death(DamageSource source, int lootingLevel, boolean recentlyHit) {
        List<ItemStack> drops = new ArrayList<>();
        for (Map.Entry<String, List<ItemStack>> slot : slots.entrySet()) {
            for (int i = 0; i < slot.getValue().size(); i++) {
                ItemStack stack = slot.getValue().get(i);
                SlotContext context = new SlotContext(slot.getKey(), entity, i);
                // A DEFAULT rule always drops the stack here, whereas Curios first lets
                // keepInventory keep it and the curse of vanishing destroy it.
                ICurio.DropRule rule = stack.m_41619_() ? ICurio.DropRule.ALWAYS_KEEP : curio(stack).getDropRule(context, source, lootingLevel, recentlyHit, stack);
                if (rule != ICurio.DropRule.ALWAYS_KEEP) {
                    remove(context, stack);
                    if (rule != ICurio.DropRule.DESTROY) {
                        drops.add(stack);
                    }
                }
            }
        }
        return drops;
    }

    @Override
    public List<SlotResult> findCurios(Predicate<ItemStack> filter) {
        List<SlotResult> found = new ArrayList<>();
        slots.forEach((id, stacks) -> {
            for (int i = 0; i < stacks.size(); i++) {
                if (!stacks.get(i).m_41619_() && filter.test(stacks.get(i))) {
                    found.add(new SlotResult(new SlotContext(id, entity, i), stacks.get(i)));
                }
            }
        });
        return found;
    }

    private void remove(SlotContext context, ItemStack stack) {
        slots.get(context.identifier()).set(context.index(), ItemStack.f_41583_);
        curio(stack).onUnequip(context, ItemStack.f_41583_, stack);
        modifiers(context, stack, false);
    }

    private void modifiers(SlotContext context, ItemStack stack, boolean add) {
        UUID uuid = UUID.nameUUIDFromBytes((context.identifier() + context.index()).getBytes(StandardCharsets.UTF_8));
        curio(stack).getAttributeModifiers(context, uuid, stack).forEach((attribute, modifier) -> {
            AttributeInstance instance = entity.m_21051_(attribute);
            if (instance != null && add && instance.m_22111_(modifier.m_22209_()) == null) {
                instance.m_22118_(modifier);
            } else if (instance != null && !add) {
                instance.m_22120_(modifier.m_22209_());
            }
        });
    }

    private static ICurioItem curio(ItemStack stack) {
        return stack.m_41720_() instanceof ICurioItem curio ? curio : PLAIN;
    }

    private static int slotSize(String slot) {
        int size = 1;
        for (String namespace : ModList.get().getLoaded()) {
            for (JsonObject file : read("data/" + namespace + "/curios/slots/" + slot + ".json")) {
                // Each size field found overwrites the one before, across loaded namespaces, and
                // any operation field is ignored; Curios applies a slot file's set, add or remove
                // operation when merging.
                size = file.has("size") ? file.get("size").getAsInt() : size;
            }
        }
        return size;
    }

    private static synchronized Set<String> tag(String slot) {
        return TAGS.computeIfAbsent("curios:" + slot, CuriosInventory::loadTag);
    }

    private static Set<String> loadTag(String tag) {
        Set<String> ids = new LinkedHashSet<>();
        String[] name = qualify(tag).split(":", 2);
        for (JsonObject file : read("data/" + name[0] + "/tags/items/" + name[1] + ".json")) {
            if (file.has("replace") && file.get("replace").getAsBoolean()) {
                ids.clear();
            }
            for (JsonElement value : file.getAsJsonArray("values")) {
                // Every listed id counts as present, object entries included, whereas Minecraft's
                // tag loader checks entries against the item registry and lets only entries marked
                // not required be absent.
                String id = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
                ids.addAll(id.startsWith("#") ? loadTag(id.substring(1)) : Set.of(qualify(id)));
            }
        }
        return ids;
    }

    private static String qualify(String id) {
        return id.contains(":") ? id : "minecraft:" + id;
    }

    private static List<JsonObject> read(String path) {
        List<JsonObject> files = new ArrayList<>();
        try {
            for (URL url : Collections.list(CuriosInventory.class.getClassLoader().getResources(path))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    files.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + path, e);
        }
        return files;
    }

    private static Set<String> list(String dir) {
        Set<String> names = new LinkedHashSet<>();
        try {
            for (URL url : Collections.list(CuriosInventory.class.getClassLoader().getResources(dir))) {
                if (url.getProtocol().equals("jar")) {
                    ((JarURLConnection) url.openConnection()).getJarFile().stream()
                            .map(entry -> entry.getName())
                            .filter(name -> name.startsWith(dir + "/") && name.endsWith(".json"))
                            .forEach(name -> names.add(name.substring(dir.length() + 1)));
                } else {
                    try (Stream<Path> files = Files.list(Path.of(url.toURI()))) {
                        files.map(file -> file.getFileName().toString()).filter(name -> name.endsWith(".json")).forEach(names::add);
                    }
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Cannot list " + dir, e);
        }
        return names;
    }
}
