/*
 * Keeps the world-wide escalation state of a ritual and boss fight in one SavedData object:
 * whether the ritual began, whether the boss fell, the last hunt day, a hunt level and the active
 * boss id. get fetches or creates the instance under DATA_NAME from the overworld's data storage,
 * load rebuilds it from a tag and m_7176_ writes the same keys back. Each mutator changes fields,
 * then calls m_77762_.
 */
package com.quaridex.thedevour.world;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public final class DevourerWorldData extends SavedData {
    private static final String DATA_NAME = "thedevour_escalation";

    private boolean ritualStarted;
    private boolean bossDefeated;
    /**
     * -1 means no hunt day recorded yet.
     */
    private long lastHuntDay = -1L;
    private int huntLevel;
    @Nullable
    private UUID activeBoss;

    public static DevourerWorldData get(MinecraftServer server) {
        ServerLevel overworld = server.m_129783_();
        return overworld.m_8895_().m_164861_(DevourerWorldData::load, DevourerWorldData::new, DATA_NAME);
    }

    public static DevourerWorldData load(CompoundTag tag) {
        DevourerWorldData data = new DevourerWorldData();
        data.ritualStarted = tag.m_128471_("RitualStarted");
        data.bossDefeated = tag.m_128471_("BossDefeated");
        // Checked explicitly so a tag without the key keeps the -1 sentinel.
        data.lastHuntDay = tag.m_128441_("LastHuntDay") ? tag.m_128454_("LastHuntDay") : -1L;
        data.huntLevel = tag.m_128451_("HuntLevel");
        if (tag.m_128403_("ActiveBoss")) {
            data.activeBoss = tag.m_128342_("ActiveBoss");
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128379_("RitualStarted", ritualStarted);
        tag.m_128379_("BossDefeated", bossDefeated);
        tag.m_128356_("LastHuntDay", lastHuntDay);
        tag.m_128405_("HuntLevel", huntLevel);
        // The key is left out when no boss is active; load then leaves activeBoss null.
        if (activeBoss != null) {
            tag.m_128362_("ActiveBoss", activeBoss);
        }
        return tag;
    }

    public boolean isRitualStarted() {
        return ritualStarted;
    }

    public boolean isBossDefeated() {
        return bossDefeated;
    }

    @Nullable
    public UUID getActiveBoss() {
        return activeBoss;
    }

    public long getLastHuntDay() {
        return lastHuntDay;
    }

    public int getHuntLevel() {
        return huntLevel;
    }

    public void beginRitual(UUID bossId, long currentDay) {
        // Only the first start resets progress, storing the day before (day 10 stores 9); a later
        // call keeps the level and only swaps the boss.
        if (!ritualStarted) {
            lastHuntDay = currentDay - 1L;
            huntLevel = 0;
        }
        ritualStarted = true;
        activeBoss = bossId;
        m_77762_();
    }

    public int beginHuntDay(long currentDay) {
        lastHuntDay = currentDay;
        // Capped at 30: from 29 it becomes 30, and from 30 it stays 30.
        huntLevel = Math.min(30, huntLevel + 1);
        m_77762_();
        return huntLevel;
    }

    public void markBossDefeated() {
        ritualStarted = true;
        bossDefeated = true;
        activeBoss = null;
        m_77762_();
    }
}
