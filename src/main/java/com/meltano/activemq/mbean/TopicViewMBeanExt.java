/*
 * Topic view type that inherits all of DestinationViewMBeanExt and adds nothing.
 */
package com.meltano.activemq.mbean;

public class TopicViewMBeanExt extends DestinationViewMBeanExt {

}
