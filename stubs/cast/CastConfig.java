// Stand-in for the Cast framework's CastOptions (the Cast framework is not served here).
package cast;

public class CastConfig {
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
    private final CastConfig config = new CastConfig();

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

    public CastConfig build() {
      return config;
    }
  }
}
