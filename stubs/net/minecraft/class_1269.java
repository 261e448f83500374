// Stand-in for the game's ActionResult: SUCCESS, PASS.
package net.minecraft;

public enum class_1269 { field_5812, field_5811 }
