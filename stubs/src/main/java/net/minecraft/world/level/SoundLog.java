// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

/** The sounds played in a level, and the stop requests sent to players. The stand-in has no speakers. */
public class SoundLog {
    public record Played(SoundEvent sound, SoundSource source, double x, double y, double z, float volume, float pitch) {
    }

    public record Stopped(Player player, @Nullable ResourceLocation name, @Nullable SoundSource source) {
    }

    public final List<Played> played = new ArrayList<>();
    public final List<Stopped> stopped = new ArrayList<>();

    public void play(SoundEvent sound, SoundSource source, double x, double y, double z, float volume, float pitch) {
        played.add(new Played(sound, source, x, y, z, volume, pitch));
    }

    public void stop(Player player, @Nullable ResourceLocation name, @Nullable SoundSource source) {
        stopped.add(new Stopped(player, name, source));
    }

    public long count(SoundEvent sound) { return played.stream().filter(p -> p.sound() == sound).count(); }
}
