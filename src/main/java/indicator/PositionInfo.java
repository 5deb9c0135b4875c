/*
 * Holds a pull-to-refresh content offset together with the one before it; each updatePos shifts
 * the current value into lastPos, so calls with 10 and then 25 leave 25 current and 10 last.
 */
package indicator;

/**
 * Where the content of a pull-to-refresh layout stands: its current offset from the rest
 * position and the offset it had before the last move, in pixels.
 */
public class PositionInfo {

    private int currentPos;
    private int lastPos;

    /** Moves to pos, keeping the old offset as the last one. */
    public void updatePos(int pos) {
        lastPos = currentPos;
        currentPos = pos;
    }

    public int getCurrentPos() {
        return currentPos;
    }
}
