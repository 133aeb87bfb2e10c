// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft;

public enum ChatFormatting { BLACK, DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_RED, DARK_PURPLE, GOLD, GRAY, DARK_GRAY, BLUE, GREEN, AQUA, RED, LIGHT_PURPLE, YELLOW, WHITE }
