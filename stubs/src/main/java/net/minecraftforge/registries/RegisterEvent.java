// Stand-in for Forge's RegisterEvent, not Forge itself: one event for all registries.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
}
