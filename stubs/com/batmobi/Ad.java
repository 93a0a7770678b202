// Stand-in for the BatMobi ad SDK's ad record: the SDK is an ad service; no ad is ever loaded.
package com.batmobi;

public class Ad {
}
