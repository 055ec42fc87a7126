// Stands in for the ads SDK's client parcelables (an ad error and an ad size).
package com.google.android.gms.ads.internal.client

class zze
class zzq
