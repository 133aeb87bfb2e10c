// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.client.model;

import java.util.function.Function;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/** A model of one kind of entity, posed from that entity's state before each draw. */
public abstract class EntityModel<T extends Entity> extends Model {
    protected EntityModel() {
        this(RenderType::entityCutoutNoCull);
    }

    protected EntityModel(Function<ResourceLocation, RenderType> renderType) {
        super(renderType);
    }

    /**
     * Poses the model: limbSwing is the distance walked, limbSwingAmount the walking speed (0..1),
     * ageInTicks the entity's tick count plus the partial tick, netHeadYaw and headPitch the look
     * angles in degrees.
     */
    public abstract void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                                 float netHeadYaw, float headPitch);

    /** Called before m_6973_ poses the model, with the partial tick; nothing by default. */
    public void prepareForPose(T entity, float limbSwing, float limbSwingAmount, float partialTick) {
    }
}
