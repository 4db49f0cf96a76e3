package playcore.internal;

/**
 * The version of the review protocol this client speaks.
 */
public final class ProtocolVersion {

  /**
   * Sent as "playcore_version_code" with every request.
   */
  public static final int VERSION = 11000;
}
