/*
 * Registers, on the client, a renderer for the purple sphere entity type and six key bindings,
 * then turns presses of those keys into packets sent on AbilityPayload.ID at the end of each
 * client tick. Each packet holds an ability name string followed by one boolean, the sneaking
 * state. The tick handler reads the static key fields, so it is registered only after all six have
 * been assigned.
 */
package sparks_of_black_hl6l7m3b;

import io.netty.buffer.Unpooled;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_2540;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraft.class_953;

import sparks_of_black_hl6l7m3b.network.AbilityPayload;

@Environment(EnvType.CLIENT)
public class SparksOfBlackClient implements ClientModInitializer {
	/**
	 * These static key fields stay null until onInitializeClient assigns them, and the tick
	 * handler reads them.
	 */
	public static class_304 blueAbilityKey;
	public static class_304 redAbilityKey;
	public static class_304 purpleAbilityKey;
	public static class_304 barrierAbilityKey;
	public static class_304 healAbilityKey;
	public static class_304 domainAbilityKey;

	@Override
	public void onInitializeClient() {
		// Sphere entities are drawn with a class_953 built from the renderer context.
		EntityRendererRegistry.register(SparksOfBlack.PURPLE_SPHERE_ENTITY_TYPE, (ctx) -> {
			return new class_953(ctx);
		});
		// All six bindings share one category string, so they are listed together. Each uses a
		// distinct default key code, noted beside the number.
		blueAbilityKey = KeyBindingHelper.registerKeyBinding(new class_304(
				"key.sparks_of_black_hl6l7m3b.blue_ability",
				class_3675.class_307.field_1668,
				82, // R
				"category.sparks_of_black_hl6l7m3b.abilities"));
		redAbilityKey = KeyBindingHelper.registerKeyBinding(new class_304(
				"key.sparks_of_black_hl6l7m3b.red_ability",
				class_3675.class_307.field_1668,
				84, // T
				"category.sparks_of_black_hl6l7m3b.abilities"));
		purpleAbilityKey = KeyBindingHelper.registerKeyBinding(new class_304(
				"key.sparks_of_black_hl6l7m3b.purple_ability",
				class_3675.class_307.field_1668,
				89, // Y
				"category.sparks_of_black_hl6l7m3b.abilities"));
		barrierAbilityKey = KeyBindingHelper.registerKeyBinding(new class_304(
				"key.sparks_of_black_hl6l7m3b.barrier_ability",
				class_3675.class_307.field_1668,
				72, // H
				"category.sparks_of_black_hl6l7m3b.abilities"));
		healAbilityKey = KeyBindingHelper.registerKeyBinding(new class_304(
				"key.sparks_of_black_hl6l7m3b.heal_ability",
				class_3675.class_307.field_1668,
				71, // G
				"category.sparks_of_black_hl6l7m3b.abilities"));
		domainAbilityKey = KeyBindingHelper.registerKeyBinding(new class_304(
				"key.sparks_of_black_hl6l7m3b.domain_ability",
				class_3675.class_307.field_1668,
				66, // B
				"category.sparks_of_black_hl6l7m3b.abilities"));
		// Client-side keybinding and packet sender
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// The sneaking flag is read once per tick and shared by every packet sent in that
			// tick. It is false when field_1724 is null, which avoids a null dereference.
			boolean sneaking = client.field_1724 != null && client.field_1724.method_5715();
			// The loop repeats while method_1436 returns true, sending one packet per true result,
			// so several presses within one tick each produce a packet.
			while (blueAbilityKey.method_1436()) {
				// A new buffer is made for each packet, so no bytes from an earlier packet carry
				// over.
				class_2540 buf = new class_2540(Unpooled.buffer());
				// The packet writes the name first and then the boolean, so the reader must read
				// them in that order.
				buf.method_10814("blue");
				buf.writeBoolean(sneaking);
				ClientPlayNetworking.send(AbilityPayload.ID, buf);
			}
			while (redAbilityKey.method_1436()) {
				class_2540 buf = new class_2540(Unpooled.buffer());
				buf.method_10814("red");
				buf.writeBoolean(sneaking);
				ClientPlayNetworking.send(AbilityPayload.ID, buf);
			}
			while (purpleAbilityKey.method_1436()) {
				class_2540 buf = new class_2540(Unpooled.buffer());
				buf.method_10814("purple");
				buf.writeBoolean(sneaking);
				ClientPlayNetworking.send(AbilityPayload.ID, buf);
			}
			while (barrierAbilityKey.method_1436()) {
				class_2540 buf = new class_2540(Unpooled.buffer());
				buf.method_10814("barrier");
				buf.writeBoolean(sneaking);
				ClientPlayNetworking.send(AbilityPayload.ID, buf);
			}
			while (healAbilityKey.method_1436()) {
				class_2540 buf = new class_2540(Unpooled.buffer());
				buf.method_10814("heal");
				buf.writeBoolean(sneaking);
				ClientPlayNetworking.send(AbilityPayload.ID, buf);
			}
			while (domainAbilityKey.method_1436()) {
				class_2540 buf = new class_2540(Unpooled.buffer());
				buf.method_10814("domain");
				buf.writeBoolean(sneaking);
				ClientPlayNetworking.send(AbilityPayload.ID, buf);
			}
		});
		SparksOfBlack.LOGGER.info("Blue Flame Duality Mod Client Initializer loaded.");
	}
}
