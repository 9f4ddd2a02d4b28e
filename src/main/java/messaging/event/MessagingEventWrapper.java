/*
 * Wraps a single MessagingClientEvent for encoding: the getter is tagged as protobuf field 1, and
 * encode hands the whole wrapper to MessagingEventEncoder.
 */
package messaging.event;

import encoding.MessagingEventEncoder;

import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.messaging.reporting.MessagingClientEvent;

public final class MessagingEventWrapper {

  public final MessagingClientEvent event;
  /**
   * The builder's field starts null, so this shared default carries a null event.
   */
  public static final MessagingEventWrapper DEFAULT = builder().build();

  public MessagingEventWrapper(MessagingClientEvent event) {
    this.event = event;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Protobuf(tag = 1)
  public MessagingClientEvent getEvent() {
    return event;
  }

  public byte[] encode() {
    return MessagingEventEncoder.encode(this);
  }

  public static final class Builder {
    public MessagingClientEvent event = null;

    public Builder() {}

    /**
     * Each build passes the builder's current event reference to a new wrapper.
     */
    public MessagingEventWrapper build() {
      return new MessagingEventWrapper(event);
    }

    public Builder setEvent(MessagingClientEvent event) {
      this.event = event;
      return this;
    }
  }
}
