/*
 * Defines a beneficial mob effect whose only behaviour is two additive attribute modifiers, which
 * the game applies while the effect lasts and removes when it ends.
 */
package com.quaridex.thedevour.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Bonus attack damage and knockback resistance.
 */
public final class DevourerGrowthEffect extends MobEffect {

    public DevourerGrowthEffect() {

        super( MobEffectCategory.BENEFICIAL, 0xC8142F );
        // The fixed UUID lets the same modifier be found and removed later. Vanilla multiplies the
        // amount by amplifier plus one, so amplifier 0 adds 4.0 and amplifier 1 adds 8.0.
        m_19472_( Attributes.f_22281_, "8b6be9a0-32cc-4ba5-9af0-2aa45626b0cc", 4.0D, AttributeModifier.Operation.ADDITION );
        // Scaled the same way by amplifier plus one: 0.25 at amplifier 0 and 0.5 at amplifier 1.
        m_19472_( Attributes.f_22278_, "37d566c9-39db-41f0-98e2-95773e44bff1", 0.25D, AttributeModifier.Operation.ADDITION );
    }

}
