/*
 * Specializes ICukaieRawDataFixedIterator to material data and fixes its second type argument to
 * Unit.
 */
package com.bytedance.creativex.mediaimport.repository.api

import com.ss.android.ugc.tools.repository.api.ICukaieRawDataFixedIterator

interface IMaterialFixedIterator<DATA> : ICukaieRawDataFixedIterator<DATA, Unit>
