package messaging;

/**
 * Stands in for a gms/Firebase blocking client call (not identified) that app.dispatch2.SwitchTask runs for a task.
 */
public interface Client {
    Object execute() throws Exception;
}
