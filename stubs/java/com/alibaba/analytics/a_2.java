// Stand-in for the analytics SDK's helper com.alibaba.analytics.a_2 (outside analytics code; the name
// is the one its callers use): made by the app's object factory, nothing of it is called.
package com.alibaba.analytics;

public class a_2 {
}
