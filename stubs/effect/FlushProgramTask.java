package effect;

/** Flushes a shader program on the processing thread. */
public class FlushProgramTask implements Runnable {
    public final ShaderProgram program;

    public FlushProgramTask(ShaderProgram program, int kind) {
        this.program = program;
    }

    @Override
    public void run() {
        program.flush();
    }
}
