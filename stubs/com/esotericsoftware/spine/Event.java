package com.esotericsoftware.spine;

/** Stand-in for a Spine event; figures.json keys none, so none is ever fired. */
public class Event {
}
