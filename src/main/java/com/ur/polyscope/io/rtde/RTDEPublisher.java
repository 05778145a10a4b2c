package com.ur.polyscope.io.rtde;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Singleton;

/**
 * The one RTDEAsyncListener; keeps the subscribers it hands the data on to.
 */
@Singleton
public class RTDEPublisher implements RTDEAsyncListener {
  private final List<RTDESubscriber> subscribers = new ArrayList<>();

  public void addSubscribers(Collection<RTDESubscriber> subscribers) {
    this.subscribers.addAll(subscribers);
  }
}
