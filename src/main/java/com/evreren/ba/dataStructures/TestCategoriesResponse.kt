package com.evreren.ba.dataStructures

/**
 * The custom test categories; nothing reads its fields.
 */
class TestCategoriesResponse
