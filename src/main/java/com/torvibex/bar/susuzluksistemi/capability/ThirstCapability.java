/*
 * Exposes the Forge capability handle for IThirst, obtained through a capability token so code can
 * look up IThirst data.
 */
package com.torvibex.bar.susuzluksistemi.capability;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

public class ThirstCapability {
    public static final Capability<IThirst> THIRST = CapabilityManager.get(new CapabilityToken<>() {});
}
