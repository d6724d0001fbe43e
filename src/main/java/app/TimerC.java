/*
 * Timer task whose run method does nothing when scheduled.
 */
package app;

import java.util.TimerTask;

class TimerC extends TimerTask{

    @Override
    public void run() 
    {
    }

}
