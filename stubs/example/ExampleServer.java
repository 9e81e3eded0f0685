// Stands in for the game server and the mod loader: registers the items of stubs/items.txt, loads the
// mod, lets one player die with the inventory given as arguments, and prints where each stack went.
package example;

import com.dradevio.gravefilter.GraveFilterMod;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public final class ExampleServer {

    private static final Pattern SLOT = Pattern.compile("(main|armor|(curios|cosmetic)\\.([a-z_]+))\\.(\\d+)");
    private static final Pattern STACK = Pattern.compile("([^*]+)(?:\\*(\\d+))?");

    public static void main(String[] args) throws Exception {
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info"); // mvn -q sets it to error
        for (String line : Files.readAllLines(Path.of("stubs", "items.txt"))) {
            String[] words = line.trim().split("\\s+");
            // Needs a public no-argument constructor, which these stub item classes have;
            // Minecraft's item classes take Item.Properties instead.
            Item item = (Item) Class.forName("net.minecraft.world.item." + words[1]).getConstructor().newInstance();
            for (int i = 2; i < words.length; i++) {
                // Tags are added to the item directly here, while in Minecraft item tags come from
                // data packs.
                item.tags.add(TagKey.m_203882_(Registries.f_256913_, ResourceLocation.m_135820_(words[i])));
            }
            ForgeRegistries.ITEMS.register(ResourceLocation.m_135820_(words[0]), item);
        }

        Level level = new Level(false);
        ServerPlayer player = new ServerPlayer(level, 10.5, 64, -3.5);
        Inventory inv = player.m_150109_();
        // Curios slot type -> slot -> stack, for the regular and the cosmetic stacks
        Map<String, TreeMap<Integer, ItemStack>> regular = new TreeMap<>();
        Map<String, TreeMap<Integer, ItemStack>> cosmetic = new TreeMap<>();
        for (String arg : args) {
            try {
                String[] keyValue = arg.split("=", 2);
                String value = keyValue.length == 2 ? keyValue[1] : "";
                Matcher slot = SLOT.matcher(keyValue[0]);
                if (keyValue[0].equals("gamemode") && value.matches("creative|spectator")) {
                    player.creative = value.equals("creative");
                    player.spectator = value.equals("spectator");
                } else if (keyValue[0].equals("keepInventory") && value.matches("true|false")) {
                    level.m_46469_().set(GameRules.f_46133_, Boolean.parseBoolean(value));
                } else if (keyValue[0].equals("offhand")) {
                    inv.f_35976_.set(0, stack(value));
                } else if (slot.matches() && slot.group(2) != null) {
                    (slot.group(2).equals("curios") ? regular : cosmetic).computeIfAbsent(slot.group(3), type -> new TreeMap<>())
                        .put(Integer.parseInt(slot.group(4)), stack(value));
                } else if (slot.matches()) {
                    (slot.group(1).equals("main") ? inv.f_35974_ : inv.f_35975_).set(Integer.parseInt(slot.group(4)), stack(value));
                } else {
                    throw new IllegalArgumentException("malformed");
                }
            } catch (RuntimeException e) {
                System.err.println("error: argument '" + arg + "': " + e.getMessage());
                System.exit(2);
            }
        }
        ICuriosItemHandler curios = new ICuriosItemHandler();
        Set<String> types = new TreeSet<>(regular.keySet());
        types.addAll(cosmetic.keySet());
        for (String type : types) {
            curios.getCurios().put(type, new ICurioStacksHandler(handler(regular.getOrDefault(type, new TreeMap<>())), handler(cosmetic.get(type))));
        }
        if (!curios.getCurios().isEmpty()) {
            // Forge's ModList has no such setter; it reports Curios as loaded only when that mod
            // is present.
            ModList.get().setLoaded("curios", true);
            CuriosApi.setCuriosInventory(player, curios);
        }

        // Constructs the mod by hand, whereas Forge's loader constructs mod classes itself.
        new GraveFilterMod();
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(player));

        for (ItemEntity entity : level.entities) {
            System.out.printf("floating: %s at %s %s %s pickupDelay=%d noDespawn=%b invulnerable=%b glowing=%b%n",
                describe(entity.stack), entity.x, entity.y, entity.z, entity.pickupDelay,
                entity.unlimitedLifetime, entity.invulnerable, entity.glowing);
        }
        for (int i = 0; i < 36; i++) print("grave: main." + i, inv.f_35974_.get(i));
        for (int i = 0; i < 4; i++) print("grave: armor." + i, inv.f_35975_.get(i));
        print("grave: offhand", inv.f_35976_.get(0));
        curios.getCurios().forEach((type, handler) -> {
            print("curios: curios." + type, handler.getStacks());
            print("curios: cosmetic." + type, handler.getCosmeticStacks());
        });
    }

    private static ItemStack stack(String value) {
        Matcher matcher = STACK.matcher(value);
        if (!matcher.matches()) throw new IllegalArgumentException("malformed");
        ResourceLocation id = ResourceLocation.m_135820_(matcher.group(1));
        Item item = id == null ? null : ForgeRegistries.ITEMS.getValue(id);
        if (item == null) throw new IllegalArgumentException("unknown item id " + matcher.group(1));
        return new ItemStack(item, matcher.group(2) == null ? 1 : Integer.parseInt(matcher.group(2)));
    }

    private static IDynamicStackHandler handler(TreeMap<Integer, ItemStack> stacks) {
        if (stacks == null) return null;
        IDynamicStackHandler handler = new IDynamicStackHandler(stacks.isEmpty() ? 0 : stacks.lastKey() + 1);
        stacks.forEach(handler::setStackInSlot);
        return handler;
    }

    private static String describe(ItemStack stack) {
        return ForgeRegistries.ITEMS.getKey(stack.m_41720_()) + "*" + stack.getCount();
    }

    private static void print(String slot, ItemStack stack) {
        if (!stack.m_41619_()) System.out.println(slot + "=" + describe(stack));
    }

    private static void print(String slots, IDynamicStackHandler stacks) {
        for (int i = 0; stacks != null && i < stacks.getSlots(); i++) print(slots + "." + i, stacks.getStackInSlot(i));
    }
}
