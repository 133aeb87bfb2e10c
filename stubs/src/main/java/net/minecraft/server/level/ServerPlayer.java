// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PlayerRideableJumping;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;

/** The server's side of a connected player, with the actions a player takes as plain methods. */
public class ServerPlayer extends Player {
    private final MinecraftServer server;
    public final ServerGamePacketListenerImpl f_8906_;
    /** The boss bars shown to this player. */
    public final java.util.List<ServerBossEvent> bossBars = new java.util.ArrayList<>();

    /** The motion the player's client moves it by; the server's own changes reach it only when f_19864_ is set. */
    private Vec3 clientMotion = Vec3.f_82478_;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.server = server;
        this.f_8906_ = new ServerGamePacketListenerImpl(this);
    }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }

    /** The client moves the player: it takes the server's motion when f_19864_ is set, and keeps its own otherwise. */
    @Override public void m_8119_() {
        if (f_19864_) clientMotion = m_20184_();
        else m_20256_(clientMotion);
        f_19864_ = false;
        super.m_8119_();
        clientMotion = m_20184_();
    }

    @Override public MinecraftServer m_20194_() { return server; }

    /** Dies as a living entity does, then sends the death message when the rule allows it. */
    @Override public void m_6667_(DamageSource source) {
        boolean wasDying = isDeadOrDying();
        super.m_6667_(source);
        if (wasDying || !isDeadOrDying()) return;
        if (m_284548_().m_46469_().m_46207_(GameRules.f_46142_)) {
            Entity killer = source.m_7639_();
            String text = killer == null ? name() + " died" : name() + " was slain by " + killer.getName().getString();
            server.m_6846_().m_240416_(Component.literal(text), false);
        }
    }

    // The player's actions.

    /** Right-click with the held item in the air. The host refuses an item that is cooling down. */
    public InteractionResult useItem(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.isEmpty() || m_36335_().isOnCooldown(stack.m_41720_())) return InteractionResult.PASS;
        InteractionResultHolder<ItemStack> result = stack.m_41720_().m_7203_(m_9236_(), this, hand);
        setItemInHand(hand, result.getObject());
        return result.getResult();
    }

    /** Right-click with the held item on a block face. */
    public InteractionResult useItemOn(InteractionHand hand, BlockPos pos, Direction face) {
        ItemStack stack = m_21120_(hand);
        if (stack.isEmpty() || m_36335_().isOnCooldown(stack.m_41720_())) return InteractionResult.PASS;
        Vec3 click = Vec3.atCenterOf(pos).m_82520_(face.getStepX() * 0.5D, face.getStepY() * 0.5D, face.getStepZ() * 0.5D);
        InteractionResult result = stack.m_41720_().m_6225_(new UseOnContext(this, hand, new BlockHitResult(click, face, pos, false)));
        if (result == InteractionResult.PASS) result = useItem(hand);
        return result;
    }

    /** Right-click on an entity, sneaking or not. */
    public InteractionResult interactOn(Entity entity, InteractionHand hand, boolean sneaking) {
        setShiftKeyDown(sneaking);
        try {
            return entity instanceof Mob mob ? mob.interact(this, hand) : InteractionResult.PASS;
        } finally {
            setShiftKeyDown(false);
        }
    }

    /** Left-click attack with the main hand: attack damage plus the weapon's enchantment bonus. */
    public boolean attack(Entity target) {
        float damage = (float) m_21133_(Attributes.f_22281_) + m_21205_().m_41720_().attackDamageBonus();
        boolean hurt = target.m_6469_(m_269291_().m_269075_(this), damage);
        if (hurt) setLastHurtMob(target);
        return hurt;
    }

    /** Finishes eating the held item: the food is used up, then LivingEntityUseItemEvent.Finish is posted. */
    public ItemStack finishUsingItem(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (!stack.m_41720_().isEdible()) return stack;
        ItemStack before = stack.copy();
        ItemStack result = stack.m_41720_().finishUsingItem(stack, m_9236_(), this);
        LivingEntityUseItemEvent.Finish event = new LivingEntityUseItemEvent.Finish(this, before, stack.m_41720_().getUseDuration(stack), result);
        MinecraftForge.EVENT_BUS.post(event);
        setItemInHand(hand, event.getResultStack());
        return event.getResultStack();
    }

    /** Movement input, as the keys give it while walking or riding; jumping on a jumping mount starts its jump. */
    public void setInput(float strafe, float forward, boolean jumping) {
        this.f_20900_ = strafe;
        this.f_20902_ = forward;
        setJumping(jumping);
        if (jumping && m_20202_() instanceof PlayerRideableJumping mount && mount.m_7132_()) mount.m_7199_(100);
    }
}
