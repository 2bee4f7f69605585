package com.volcengine.ck.highlight.utils

public object SlideWindowUtils {
    /**
     * 滑窗查找区间内的最大值
     */
    public fun findMax(nums: List<Float>, k: Int): SlideWindowResult {
        var maxIndex = 0
        // Float.MIN_VALUE is the smallest positive float, so a window only wins with a positive
        // sum. Otherwise maxIndex stays 0.
        var maxValue = Float.MIN_VALUE

        var sum = 0f
        nums.withIndex().forEach { indexedValue ->
            if (indexedValue.index < k) {
                sum += indexedValue.value
            } else {
                if (sum > maxValue) {
                    maxIndex = indexedValue.index - 1
                    maxValue = sum
                }
                sum = sum - nums[indexedValue.index - k] + indexedValue.value
            }
        }
        if (sum > maxValue) {
            maxIndex = nums.size - 1
            maxValue = sum
        }

        // Example: [1,3,2] with k 2 gives (1, 2, 5).
        return SlideWindowResult(maxIndex - k + 1, maxIndex, maxValue)
    }
}
