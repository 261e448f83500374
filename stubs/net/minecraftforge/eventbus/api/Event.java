// Stand-in for Forge's Event: one that a listener may cancel, as NeoForge's real cancellable event.
package net.minecraftforge.eventbus.api;

import net.neoforged.bus.api.ICancellableEvent;

public class Event extends net.neoforged.bus.api.Event implements ICancellableEvent {}
