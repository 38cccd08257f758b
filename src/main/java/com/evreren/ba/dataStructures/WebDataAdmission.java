package com.evreren.ba.dataStructures;

/**
 * Holder for one service response of the older screens; nothing reads a member of it yet.
 */
public class WebDataAdmission {
}
