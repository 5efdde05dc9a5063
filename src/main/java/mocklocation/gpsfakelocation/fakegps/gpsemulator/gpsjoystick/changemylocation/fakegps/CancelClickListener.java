/*
 * Dialog button listener that cancels the dialog it is attached to; GpsService uses it for the No
 * button of its settings prompt.
 */
package mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.fakegps;

import android.content.DialogInterface;

public final class CancelClickListener
        implements DialogInterface.OnClickListener
  {
        @Override
        public final void onClick(final DialogInterface dialog, final int which) {
            dialog.cancel();
        }
  }
