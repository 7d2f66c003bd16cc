package pritavo.wallpaper.lovecut;

final class FrameRunnable implements Runnable {
    final AnimationEngine engine;

    FrameRunnable(AnimationEngine engine) {
        this.engine = engine;
    }

    /**
     * Reschedules before drawing, so the loop keeps its pace and only stops when hidden.
     */
    public final void run() {
        engine.scheduleFrame();
        engine.drawFrame();
        engine.updateState();
    }
}
