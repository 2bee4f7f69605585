package com.volcengine.ck.highlight.utils

public object SlideWindowUtils {
    /**
     * 滑窗查找区间内的最大值
     */
    public fun findMax(nums: List<Float>, k: Int): SlideWindowResult {
        var maxIndex = 0
        // Start below any possible sum, so the first full window always counts, even when
        // every window sum is zero or negative.
        var maxValue = Float.NEGATIVE_INFINITY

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
