/*
 * A field-less message type whose class alone carries its meaning.
 */
package com.jalverio.patient.EventMsgs;

public class OrderChangedMsg {
}
