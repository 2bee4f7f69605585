// Stand-in for the privacy-compliance SDK's certificate type (an outside SDK, not served): the token a sensitive call
// (camera, microphone) is made with.
package com.bytedance.bpea.basics;

public interface Cert {
}
