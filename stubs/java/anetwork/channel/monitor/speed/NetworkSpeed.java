package anetwork.channel.monitor.speed;

/**
 * Stand-in for the network library's speed classes.
 */
public enum NetworkSpeed {
    Slow, Fast
}
