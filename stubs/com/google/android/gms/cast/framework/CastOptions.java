// Stand-in for the Cast framework's CastOptions (see the README).
package com.google.android.gms.cast.framework;

public class CastOptions {
  private String receiverApplicationId;
  private boolean stopReceiverOnEnd;
  private boolean resumeSavedSession;

  public String getReceiverApplicationId() {
    return receiverApplicationId;
  }

  public boolean getStopReceiverOnEnd() {
    return stopReceiverOnEnd;
  }

  public boolean getResumeSavedSession() {
    return resumeSavedSession;
  }

  public static class Builder {
    private final CastOptions config = new CastOptions();

    public Builder setReceiverApplicationId(String receiverApplicationId) {
      config.receiverApplicationId = receiverApplicationId;
      return this;
    }

    public Builder setStopReceiverOnEnd(boolean stopReceiverOnEnd) {
      config.stopReceiverOnEnd = stopReceiverOnEnd;
      return this;
    }

    public Builder setResumeSavedSession(boolean resumeSavedSession) {
      config.resumeSavedSession = resumeSavedSession;
      return this;
    }

    /**
     * Returns the same object each time, so later setters change built options, unlike the
     * framework.
     */
    public CastOptions build() {
      return config;
    }
  }
}
