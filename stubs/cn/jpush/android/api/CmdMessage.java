package cn.jpush.android.api;

/**
 * Stand-in for JPush's Android client (not served here): the result of a client command, the
 * parameter type of JPushMessageReceiver.onCommandResult. The stand-in runs no commands, so it
 * delivers none.
 */
public class CmdMessage {
}
