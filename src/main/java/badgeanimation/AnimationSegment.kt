package badgeanimation

/** Frames [start] to [end] of an animation, played [iterations] times. */
data class FrameRange(val iterations: Int, val start: Int, val end: Int)

/** A named part of a badge animation; [onEnd] runs once its [range] has played. */
data class AnimationSegment(val name: String, val onEnd: () -> Unit, val range: FrameRange)
