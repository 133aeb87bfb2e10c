// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.item.context;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** A use of a held item on a block: who, with which hand and stack, and where the click landed. */
public class UseOnContext {
    @Nullable private final Player player;
    private final InteractionHand hand;
    private final BlockHitResult hitResult;
    private final Level level;
    private final ItemStack itemStack;

    public UseOnContext(Player player, InteractionHand hand, BlockHitResult hitResult) {
        this(player.m_9236_(), player, hand, player.m_21120_(hand), hitResult);
    }

    public UseOnContext(Level level, @Nullable Player player, InteractionHand hand, ItemStack itemStack, BlockHitResult hitResult) {
        this.player = player;
        this.hand = hand;
        this.hitResult = hitResult;
        this.level = level;
        this.itemStack = itemStack;
    }

    public Level m_43725_() { return level; }

    /** The clicked block. */
    public BlockPos m_8083_() { return hitResult.getBlockPos(); }

    /** The clicked face of that block. */
    public Direction m_43719_() { return hitResult.getDirection(); }

    /** The exact point clicked. */
    public Vec3 getClickLocation() { return hitResult.m_82450_(); }

    public ItemStack m_43722_() { return itemStack; }

    @Nullable public Player m_43723_() { return player; }

    public InteractionHand m_43724_() { return hand; }

    /** The user's facing (yaw in degrees); 0 without a player. */
    public float m_7074_() { return player == null ? 0.0F : player.m_146908_(); }
}
