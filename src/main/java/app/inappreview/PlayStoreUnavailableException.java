package app.inappreview;

import app.tasks.TaskException;

/**
 * Thrown when the Play Store app is either not installed or not the official version.
 */
public final class PlayStoreUnavailableException extends TaskException {

  /**
   * The message is fixed, so callers can tell this failure by its type alone.
   */
  public PlayStoreUnavailableException() {
    super("Play Store app is either not installed or not the official version");
  }
}
