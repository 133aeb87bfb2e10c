// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * Draws players with the host's plain humanoid, between RenderPlayerEvent.Pre and Post on the
 * Forge bus. A cancelled Pre skips the player and posts no Post.
 */
public class PlayerRenderer extends LivingEntityRenderer<Player, PlayerModel<Player>> {
    public static final ResourceLocation TEXTURE = new ResourceLocation("minecraft", "textures/entity/player.png");

    public PlayerRenderer(EntityRendererProvider.Context context) {
        super(context, new PlayerModel<>(PlayerModel.createBodyLayer().bakeRoot()), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(Player player) {
        return TEXTURE;
    }

    @Override
    public void render(Player player, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers,
                        int packedLight) {
        RenderPlayerEvent.Pre pre = new RenderPlayerEvent.Pre(player, this, partialTick, poseStack, buffers, packedLight);
        if (MinecraftForge.EVENT_BUS.post(pre)) {
            return;
        }
        super.render(player, yaw, partialTick, poseStack, buffers, packedLight);
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(player, this, partialTick, poseStack, buffers, packedLight));
    }
}
