package com.evreren.ba.dataStructures

/**
 * A category of custom tests (SharedData keeps the chosen one; nothing reads its fields).
 */
class TestCategory
