// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;

/** A server level as spawning sees it. */
public interface ServerLevelAccessor extends BlockGetter {
    ServerLevel getServerLevel();

    Difficulty m_46791_();

    boolean m_45527_(BlockPos pos);

    DifficultyInstance m_6436_(BlockPos pos);
}
