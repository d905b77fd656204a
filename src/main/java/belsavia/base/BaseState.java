/*
 * Byte-valued state machine whose subclass reacts in initState. setTempState only stages a state
 * that run() applies, while setState switches and calls initState immediately; both record the
 * previous state in lastState.
 */
package belsavia.base;

public abstract class BaseState {
    private byte currentState;
    private byte tempState;
    private byte lastState;

    public BaseState() {
        currentState = 0;
        tempState = currentState;
        lastState = 0;
    }

    public void run() {
        if (currentState != tempState) {
            //统一在此将currentState切换为tempState。
            lastState = currentState;
            // Only the last staged state is applied: from 0, staging 2 then 3 moves to 3 with
            // lastState 0, and initState never sees 2.
            currentState = tempState;
            initState(currentState);
        }
    }

    /**
     * @param state 不安全的状态切换方式，动作会立即执行。
     */
    public void setState(byte state) {
        if (currentState != state) {
            lastState = currentState;
            currentState = state;
            tempState = currentState;
            initState(tempState);
        }
    }

    public void setTempState(byte state) {
        if (tempState != state) {
            tempState = state;
        }
    }

    public byte getState() {
        return currentState;
    }

    public byte getLastState() {
        return lastState;
    }

    protected abstract void initState(byte state);
}
